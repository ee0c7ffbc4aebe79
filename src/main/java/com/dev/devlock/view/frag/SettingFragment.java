/*
 * Settings screen that mirrors stored preferences into switches and writes back each change the
 * user makes. onViewCreated reads the saved values into the bound views, and each row click flips
 * its switch and persists the new value through PreferceUtils. The lock-mode row opens a popup
 * that starts one of two setup activities with request code 0. A successful result re-reads the
 * mode, so the row label and the visibility of the visible and viber rows follow it.
 */
package com.dev.devlock.view.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dev.devlock.R;
import com.dev.devlock.utils.PopupUtils;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.MainActivity;
import com.dev.devlock.view.SetPatternActivity;
import com.dev.devlock.view.SetPinActivity;
import com.dev.devlock.view.UpdatePasswordActivity;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.switch_enable)
    SwitchCompat mEnableBtn;

    @BindView(R.id.rl_enable)
    ViewGroup mEnableView;

    @BindView(R.id.switchButton_visibale)
    SwitchCompat mVisiableBtn;

    @BindView(R.id.rl_visibale)
    ViewGroup mVisibView;


    @BindView(R.id.switchButton_viber)
    SwitchCompat mViberBtn;

    @BindView(R.id.rl_viber)
    ViewGroup mViberView;

    @BindView(R.id.tv_sub_mode)
    TextView mLockModeTv;


    @BindView(R.id.rl_lockMode)
    ViewGroup mLockModeView;

    //更新密码
    @BindView(R.id.rl_update_password)
    ViewGroup mUpdatePassword;

    @BindView(R.id.switch_peeper)
    SwitchCompat mPeeperBtn;

    /**
     * Labels for the mode popup, loaded in initView; they must be set before the mode row can open
     * the popup.
     */
    private String[] popuStrings;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set;
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mEnableBtn.setChecked(PreferceUtils.isEnable(getContext()));
        changLockMode();
        popuStrings = getResources().getStringArray(R.array.popu);
        mPeeperBtn.setChecked(PreferceUtils.isEnablePeeper(getContext()));
    }


    /**
     * Mode 0 hides the visible and viber rows and labels the mode with sub2. Any other value shows
     * both rows and syncs their switches with the stored flags, which are read only in that
     * branch. This runs again after a setup activity succeeds.
     */
    private void changLockMode() {
        if (PreferceUtils.getLockMode(getContext()) == 0) {
            mVisibView.setVisibility(View.GONE);
            mViberView.setVisibility(View.GONE);
            mLockModeTv.setText(getString(R.string.sub2));

        } else {
            mLockModeTv.setText(getString(R.string.sub1));
            mVisibView.setVisibility(View.VISIBLE);
            mViberView.setVisibility(View.VISIBLE);
            mVisiableBtn.setChecked(PreferceUtils.isPath(getContext()));
            mViberBtn.setChecked(PreferceUtils.isViber(getContext()));
        }
    }


    /**
     * All three reads of isChecked happen before the final setChecked, so they all see the old
     * state. For example, an unchecked switch passes true to StartOrStopSerce, saves true, and
     * then becomes checked. getContext must be a MainActivity, or the cast throws.
     */
    @OnClick(R.id.rl_enable)
    void onClickEnable() {
        ((MainActivity) getContext()).StartOrStopSerce(!mEnableBtn.isChecked());
        PreferceUtils.setEnable(getContext(), !mEnableBtn.isChecked());
        mEnableBtn.setChecked(!mEnableBtn.isChecked());
    }

    /**
     * The clicked row is passed in, and its tv_title child anchors the popup.
     */
    @OnClick(R.id.rl_lockMode)
    void onClickMode(View view) {
        View titleView = view.findViewById(R.id.tv_title);
        this.showModePopuWidow(titleView);
    }

    /**
     * Same pattern as the enable row: the preference is written as the negated old switch state,
     * then the switch is flipped to match.
     */
    @OnClick(R.id.rl_visibale)
    void onClickVisible() {
        PreferceUtils.setPath(getContext(), !mVisiableBtn.isChecked());
        mVisiableBtn.setChecked(!mVisiableBtn.isChecked());
    }

    @OnClick(R.id.rl_viber)
    void onClickViber() {
        PreferceUtils.setViber(getContext(), !mViberBtn.isChecked());
        mViberBtn.setChecked(!mViberBtn.isChecked());
    }

    @OnClick(R.id.rl_update_password)
    void onUpdatePasswords() {
        Intent intent = new Intent(getContext(), UpdatePasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_peeper)
    void onPeeper() {
        PreferceUtils.setIsEnablePeeper(getContext(), !mPeeperBtn.isChecked());
        mPeeperBtn.setChecked(!mPeeperBtn.isChecked());
    }


    // 模式选择
    private void showModePopuWidow(View anchor) {
        final ListPopupWindow popupWindow = PopupUtils.generate(getContext())
                .init(anchor, popuStrings)
                .setAnimationStyle(R.style.PopupWindowFadeAnimStyle).get();
        // setWidth takes pixels, so the popup's physical size changes with screen density; the
        // height wraps the list items.
        popupWindow.setWidth(550);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 start the pattern and PIN setup screens. Any other position
                // starts nothing but still dismisses the popup. Both screens use request code 0,
                // which onActivityResult checks.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getContext(), SetPatternActivity.class);
                        startActivityForResult(intent, 0);
                        break;
                    case 1:
                        Intent pinIntent = new Intent(getContext(), SetPinActivity.class);
                        startActivityForResult(pinIntent, 0);
                        break;
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from either setup screen refreshes the mode display; a
        // cancelled one leaves the row unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            changLockMode();
        }
    }
}
