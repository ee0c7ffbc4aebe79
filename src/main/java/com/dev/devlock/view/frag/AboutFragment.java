package com.dev.devlock.view.frag;

import com.dev.devlock.R;

/**
 * Shows the app's name and version.
 */
public class AboutFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }
}
