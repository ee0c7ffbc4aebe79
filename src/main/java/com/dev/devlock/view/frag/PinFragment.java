/*
 * Implements the PIN entry screen. Digit keys and the delete key feed a RoundView, which calls
 * onComplate with the entered string. A match either opens MainActivity or releases the locked
 * package, and the screen finishes in both cases. A mismatch asks a LockActivity host to possibly
 * take a photo, then plays RoundView's animation.
 */
package com.dev.devlock.view.frag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.LockActivity;
import com.dev.devlock.view.MainActivity;
import com.dev.devlock.view.widge.RoundView;

public class PinFragment extends BaseFragment implements View.OnClickListener,
        RoundView.OnComplateListener {

    @BindView(R.id.main_pin_ll)
    LinearLayout mMainLinear;
    @BindView(R.id.pinLayout)
    LinearLayout mPinLinear;
    @BindView(R.id.roundView)
    RoundView mRoundView;
    @BindView(R.id.delete)
    ImageButton mDeleterd;
    @BindView(R.id.iconView)
    ImageView mIconView;
    @BindView(R.id.text)
    TextView mHintView;
    @BindString(R.string.enter_password)
    String mEnterPass;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pin;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHintView.setText(mEnterPass);
        setPinDefout();
        // The icon view is changed only under a LockActivity host, which shows its app icon, or
        // the logo when getIcon returns null.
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

    @Override public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            mRoundView.deleteIvwBagOne();
        } else {
            // Each digit key's tag is its digit as a string, so tag "7" passes 7 to RoundView. A
            // key with a non-numeric tag would make valueOf throw.
            mRoundView.setImageViewBag(Integer.valueOf((String) v.getTag()));
        }
    }

    @Override public void onComplate(String s) {
        // The PINs are compared as exact strings, so "0123" does not match "123".
        if (PreferceUtils.getPinscr(getContext()).equals(s)) {
            // Under another host, or if isMyPackName is true, MainActivity is opened. Otherwise the
            // locked package is released. The lock screen closes in both cases.
            if (!(getActivity() instanceof LockActivity) || ((LockActivity) getContext()).isMyPackName()) {
                Intent mainIntent = new Intent(getContext(), MainActivity.class);
                startActivity(mainIntent);
                getActivity().finish();
            } else {
                ((LockActivity) getContext()).stopLockPackName();
                getActivity().finish();
            }
        } else {
            // Wrong PIN: possibly photograph the intruder and shake the input.
            tackPicture(s);
            mRoundView.startAnima();
        }
    }

    private void setPinDefout() {
        // Keys are found by the tags "0" to "9" under mMainLinear. A missing tag yields null and
        // fails on setText.
        for (int i = 0; i < 10; i++) {
            TextView tv = (TextView) mMainLinear.findViewWithTag(String.valueOf(i));
            tv.setText(String.valueOf(i));
            tv.setOnClickListener(this);
        }
        mDeleterd.setOnClickListener(this);
        mRoundView.setOnComplateListener(this);
    }

    private void tackPicture(String errorCode) {
        // Only a LockActivity host receives the wrong code; under any other host, a failed entry
        // just animates.
        if (getActivity() instanceof LockActivity) {
            ((LockActivity) getActivity()).checkTackPhoto(errorCode);
        }
    }

}
