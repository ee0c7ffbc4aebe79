/*
 * Theme picker screen that lays the theme images out in a two-column grid through ThemeAdapter.
 */
package com.dev.devlock.view.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.adapter.ThemeAdapter;

import java.util.Arrays;

public class ThemeFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    private ThemeAdapter mAdapter;

    /**
     * Boxed Integer so that Arrays.asList yields a list of three ids; an int array would become a
     * single-element list holding the array.
     */
    private Integer[] ids = {R.drawable.theme0, R.drawable.theme1, R.drawable.theme2};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_theme;
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new ThemeAdapter(getContext());
        mRecycleView.setAdapter(mAdapter);
        // refresh receives a fixed-size list backed by ids.
        mAdapter.refresh(Arrays.asList(ids));
    }
}
