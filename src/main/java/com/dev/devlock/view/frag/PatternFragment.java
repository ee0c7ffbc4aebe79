/*
 * Draws a pattern grid that either records a new unlock pattern or checks an entered one against
 * the saved pattern, depending on the mode given to newinstance. onViewCreated sets up the grid
 * from preferences and installs two listeners: the pattern listener keeps the latest cells in
 * mPatternCells, and the touch listener acts on finger-up. A pattern under four cells, a failed
 * confirmation or a wrong entry shows an error. It then schedules a Timer task that posts a
 * message to ClearHandler, which wipes the grid on the main thread. Set mode saves a pattern only
 * after it is drawn twice alike; the other mode continues through startMainActivity on a match.
 */
package com.dev.devlock.view.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.lockpattern.widget.LockPatternUtils;
import com.dev.devlock.lockpattern.widget.LockPatternView;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.LockActivity;
import com.dev.devlock.view.MainActivity;
import com.dev.devlock.view.SetPatternActivity;
import com.dev.devlock.view.UpdatePasswordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PatternFragment extends BaseFragment {

    /**
     * Argument key under which newinstance stores the mode and onCreate reads it.
     */
    private static final String MODE = "mode";
    /**
     * Tag set on clear messages; ClearHandler does not check it, so any message it gets clears the
     * grid.
     */
    private static final int MESSAGE_CLEAR = 1;
    @BindView(R.id.pattern_lock_view) LockPatternView mPatternView;
    @BindView(R.id.hint_text_view) TextView mHintTextView;
    @BindView(R.id.iconView) ImageView mIconView;
    /**
     * Set records a new pattern; any other value, NoSet included, checks the entry against the
     * saved one.
     */
    private int mode;
    public static final int Set = 0;
    public static final int NoSet = 1;
    private List<LockPatternView.Cell> mPatternCells;
    /**
     * A cancelled Timer cannot schedule again, so each delayed clear creates a fresh one.
     */
    private Timer mTimer;
    /**
     * In Set mode, true once the first drawing is stored in mPatternString and the next one must
     * match it.
     */
    private boolean mConfirmPattern = false;
    private String mPatternString;
    private ClearHandler mHandler;



    @BindString(R.string.retry) String mRetry;
    @BindString(R.string.first_use) String mFistUse;
    @BindString(R.string.enter_password) String mEnterPass;
    /**
     * onCreate reads the mode from the arguments, so the fragment must be created here; without
     * arguments getArguments returns null and onCreate throws.
     */
    public static PatternFragment newinstance(int mode) {
        PatternFragment fragment = new PatternFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_set_pattern;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mode = getArguments().getInt(MODE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A Handler built on the main thread posts to the main looper, which lets Timer threads
        // clear the view through it.
        mHandler = new ClearHandler();
        super.onViewCreated(view, savedInstanceState);
        mPatternView.setTactileFeedbackEnabled(PreferceUtils.isViber(getContext()));
        // With the path preference off, the grid runs in stealth mode.
        mPatternView.setInStealthMode(!PreferceUtils.isPath(getContext()));
        mPatternView.setMode(PreferceUtils.getThemeMode(getContext()));
        mPatternCells = new ArrayList<>();
        mTimer = new Timer();
        initPattern();
        // Only a LockActivity host shows an icon, using the logo when getIcon returns null.
        if (getActivity() instanceof LockActivity) {
            mIconView.setVisibility(View.VISIBLE);
            Drawable drawable = ((LockActivity) getActivity()).getIcon();
            if (drawable != null) {
                mIconView.setImageDrawable(drawable);
            } else {
                mIconView.setImageResource(R.drawable.logo);
            }
        }
    }

    private void initPattern() {
        if (PreferceUtils.isFirst(getContext())) {
            mHintTextView.setText(mFistUse);
        } else {
            mHintTextView.setText(mEnterPass);
        }
        mPatternView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new stroke cancels any pending clear so the grid is not wiped while
                        // drawing.
                        mTimer.cancel();
                        mTimer.purge();
                        break;
                    case MotionEvent.ACTION_UP:
                        // While no cell has been recorded yet, a finger-up is ignored.
                        if (mPatternCells == null || mPatternCells.size() == 0) {
                            break;
                        }
                        // Example: a 3-cell pattern shows the error and is cleared 1.5 s later
                        // without saving; mConfirmPattern keeps its value, so a pending
                        // confirmation still waits.
                        if (mPatternCells.size() < 4) {
                            mPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                            mHintTextView.setText("至少4个");
                            TimerTask task = new TimerTask() {
                                @Override public void run() {
                                    Message message = new Message();
                                    message.what = MESSAGE_CLEAR;
                                    mHandler.sendMessage(message);
                                }
                            };
                            mTimer = new Timer();
                            // The error stays visible for 1500 ms before the clear message is
                            // posted.
                            mTimer.schedule(task, 1500);
                            break;
                        }
                        if (mode == Set) {
                            if (mConfirmPattern) {
                                String pattern = LockPatternUtils.patternToString(mPatternCells);
                                // Confirmation compares the string forms of the two drawings.
                                if (mPatternString.equals(pattern)) {
                                    mPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                                    PreferceUtils.setPatternscr(getContext(), mPatternString);
                                    mHintTextView.setText(getString(R.string.set_ok));
                                    PreferceUtils.setLockMode(getContext(), 1);
                                    // On first setup the user goes on to UpdatePasswordActivity; a
                                    // SetPatternActivity whose isRest is true opens MainActivity;
                                    // any other host gets RESULT_OK and closes.
                                    if(PreferceUtils.isFirst(getContext())){
                                        getActivity().finish();
                                        Intent intent = new Intent(getContext(),
                                                UpdatePasswordActivity.class);
                                        startActivity(intent);
                                    }else if(getActivity() instanceof SetPatternActivity && ((SetPatternActivity) getActivity())
                                            .isRest()){
                                        getActivity().finish();
                                        Intent intent = new Intent(getContext(),
                                                MainActivity.class);
                                        startActivity(intent);
                                    }
                                    else {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                } else {
                                    mPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                                    mHintTextView.setText(getString(R.string.two_error));
                                    TimerTask task = new TimerTask() {
                                        @Override public void run() {
                                            Message message = new Message();
                                            message.what = MESSAGE_CLEAR;
                                            mHandler.sendMessage(message);
                                        }
                                    };
                                    mTimer = new Timer();
                                    mTimer.schedule(task, 1500);
                                    // A mismatch drops back to the first stage, so the user must
                                    // draw a new pattern twice.
                                    mConfirmPattern = false;
                                }
                            } else {
                                // First drawing: its string is kept and the grid cleared at once
                                // for the confirmation.
                                mPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                                mPatternString = LockPatternUtils.patternToString(mPatternCells);
                                mPatternView.clearPattern();
                                mConfirmPattern = true;
                                mHintTextView.setText(R.string.enter_again);
                            }
                        } else {
                            // Check mode compares the entry with the stored pattern string.
                            String saveP = PreferceUtils.getPatternscr(getContext());
                            String enterP = LockPatternUtils.patternToString(mPatternCells);
                            if (enterP.equals(saveP)) {
                                mPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                                startMainActivity();
                            } else {
                                mHintTextView.setText(getString(R.string.input_error));
                                mPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                                TimerTask task = new TimerTask() {
                                    @Override public void run() {
                                        Message message = new Message();
                                        message.what = MESSAGE_CLEAR;
                                        mHandler.sendMessage(message);
                                    }
                                };
                                mTimer = new Timer();
                                mTimer.schedule(task, 1500);
                                // After a wrong entry the LockActivity host is asked to check for
                                // a photo with NullCode; other hosts skip this.
                                tackPicture();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to LockPatternView, which still draws and
                // notifies the pattern listener.
                return false;
            }
        });
        mPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override public void onPatternStart() {

            }

            @Override public void onPatternCleared() {

            }

            @Override public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
                // The latest cell list is kept for the finger-up handler; it is not reset when the
                // grid clears.
                mPatternCells = pattern;
            }

            @Override public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            }
        });
    }

    /**
     * Under a host other than LockActivity, or if isMyPackName is true, the user goes on to
     * MainActivity. Otherwise the lock for that package is stopped and the screen closes.
     */
    private void startMainActivity() {
        if (!(getActivity() instanceof LockActivity) || ((LockActivity) getContext()).isMyPackName()) {
            getActivity().finish();
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
        } else {
            ((LockActivity) getContext()).stopLockPackName();
            getActivity().finish();
        }
    }

    private void tackPicture() {
        if (getActivity() instanceof LockActivity) {
            ((LockActivity) getActivity()).checkTackPhoto(LockActivity.NullCode);
        }
    }

    private class ClearHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            // Runs on the main thread, where the view may be changed.
            mPatternView.clearPattern();
            super.handleMessage(msg);
        }
    }
}
