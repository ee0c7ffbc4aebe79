/*
 * Gives each fragment a layout inflated from getLayoutResId() and ButterKnife bindings whose
 * lifetime follows the fragment's view: they are made in onViewCreated and released in
 * onDestroyView. Inflation passes false for attachToRoot, so the fragment manager attaches the
 * view itself.
 */
package com.dev.devlock.view.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutResId() and binds its views; subclasses call super.onViewCreated first.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    protected abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is assigned only in this class's onViewCreated, so that must have run first;
        // releasing here lets a re-created view bind afresh.
        mUnbinder.unbind();
    }
}
