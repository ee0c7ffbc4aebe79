/*
 * Runs a two-step PIN setup on the same keypad layout used for PIN entry. The first complete entry
 * is stored and the fragment switches to confirm mode. A matching second entry saves the PIN and
 * lock mode 0, then either opens MainActivity or finishes with RESULT_OK. A mismatch shows an
 * error and returns to the first step.
 */
package com.dev.devlock.view.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.MainActivity;
import com.dev.devlock.view.SetPinActivity;
import com.dev.devlock.view.widge.RoundView;

public class SetPinFragment extends BaseFragment implements View.OnClickListener,
        RoundView.OnComplateListener {

    @BindView(R.id.main_pin_ll)
    LinearLayout mMainLinear;
    @BindView(R.id.pinLayout)
    LinearLayout mPinLinear;
    @BindView(R.id.roundView)
    RoundView mRoundView;
    @BindView(R.id.delete)
    ImageButton mDeleterd;
    @BindView(R.id.text)
    TextView mTipView;
    /**
     * False while waiting for the first entry, true while waiting for the confirmation.
     */
    private boolean isConfirm;
    /**
     * Only read when isConfirm is true. It is always assigned before isConfirm becomes true, so it
     * is not null when compared.
     */
    private String mLastNum;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pin;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTipView.setText(getString(R.string.new_password));
        setPinDefout();
    }

    private void setPinDefout() {
        for (int i = 0; i < 10; i++) {
            TextView tv = (TextView) mMainLinear.findViewWithTag(String.valueOf(i));
            tv.setText(String.valueOf(i));
            tv.setOnClickListener(this);
        }
        mDeleterd.setOnClickListener(this);
        mRoundView.setOnComplateListener(this);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            mRoundView.deleteIvwBagOne();
        } else {
            // The tag is the key's digit string: tag "3" adds digit 3, and a non-numeric tag would
            // make valueOf throw.
            mRoundView.setImageViewBag(Integer.valueOf((String) v.getTag()));
        }
    }

    // First entry is remembered; the second entry must match it before the PIN is saved.
    @Override public void onComplate(String s) {
        if (isConfirm) {
            if (mLastNum.equals(s)) {
                PreferceUtils.setPinscr(getContext(), s);
                PreferceUtils.setLockMode(getContext(), 0);
                if (getActivity() instanceof SetPinActivity &&
                        ((SetPinActivity) getActivity()).isRest()) {
                    getActivity().finish();
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            } else {
                mTipView.setText(getString(R.string.two_error));
                // Both entries are discarded on mismatch. mLastNum is overwritten by the next
                // first entry.
                mRoundView.deleteIvwBagAll();
                isConfirm = false;
            }
        } else {
            mTipView.setText(getString(R.string.enter_again));
            mLastNum = s;
            isConfirm = true;
            // The dots are cleared so that the confirmation starts from an empty RoundView.
            mRoundView.deleteIvwBagAll();
        }
    }
}
