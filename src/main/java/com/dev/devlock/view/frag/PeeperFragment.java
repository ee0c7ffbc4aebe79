/*
 * Lists the stored Peeper records newest first and lets the user delete all of them at once.
 * onCreate queries the records once, ordered by descending id. onViewCreated gives that list to
 * the adapter and shows either the list or the empty placeholder. The delete menu item empties
 * both the database table and the in-memory list, then shows the placeholder. When PreferceUtils
 * reports a camera error, a dismissible prompt is posted over the view once it exists.
 */
package com.dev.devlock.view.frag;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.adapter.PeeperAdapter;
import com.dev.devlock.app;
import com.dev.devlock.db.PeeperDao;
import com.dev.devlock.modul.Peeper;
import com.dev.devlock.utils.PreferceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class PeeperFragment extends BaseFragment {

    @BindView(R.id.peeperRecycleView)
    XRecyclerView mRecycleView;
    @BindView(R.id.empty)
    ViewGroup mEmpty;
    private PeeperAdapter mAdapter;

    private List<Peeper> mListData;

    @Override
    protected int getLayoutResId() {
        return R.layout.frag_peeper;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the delete item never appears.
        setHasOptionsMenu(true);
        // The query runs once per fragment instance, before any view exists. A recreated view
        // therefore shows this same snapshot rather than re-reading the table.
        mListData = app.getDaoSession().getPeeperDao().queryBuilder()
                .orderDesc(PeeperDao.Properties.Id).list();
    }

    @Override public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh and load-more are both turned off, so the list only ever shows the
        // snapshot taken in onCreate.
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(false);
        mAdapter = new PeeperAdapter(getContext());
        mAdapter.refresh(mListData);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mAdapter);
        // A null or empty list hides the recycler and shows the empty group instead, so exactly
        // one of the two is visible.
        if (mListData != null && mListData.size() > 0) {
            mRecycleView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mRecycleView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
        if (PreferceUtils.isCameraError(getContext())) {
            showNevagationView();
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_delete, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // The table is emptied first, then the cached list. A view recreated later from
            // mListData then also shows the placeholder.
            app.getDaoSession().getPeeperDao().deleteAll();
            mListData.clear();
            mRecycleView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
        // Returns true for every item id, not only delete, so every selection is reported as
        // handled.
        return true;
    }

    // Shows a persistent snackbar asking to open the camera, with a clear button to dismiss it.
    private void showNevagationView() {
        final View parentLayout = getView();
        if (parentLayout != null) {
            // The snackbar is built and shown 500 ms later, on the view's own message queue,
            // unless the fragment has left its activity by then.
            parentLayout.postDelayed(new Runnable() {
                @Override public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    final Snackbar snackbar =
                            Snackbar.make(parentLayout, R.string.open_camera, Snackbar.LENGTH_INDEFINITE);
                    // Colours the snackbar body with the app's primary colour; clicking anywhere
                    // on the body dismisses it, since LENGTH_INDEFINITE never times out.
                    snackbar.getView().setBackgroundColor(
                            getResources().getColor(R.color.colorPrimary));
                    snackbar.getView().setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    Drawable drawable =
                            getResources().getDrawable(R.drawable.abc_ic_clear_mtrl_alpha);
                    if (drawable != null) {
                        // setCompoundDrawables draws with the drawable's current bounds, so they
                        // are set to its intrinsic size first; otherwise the icon could have empty
                        // bounds and not show.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        Button button =
                                (Button) snackbar.getView().findViewById(R.id.snackbar_action);
                        button.setCompoundDrawables(null, null, drawable, null);
                        // Right padding is the icon width plus a quarter of it: a 24 px icon gives
                        // 24 + 24/4 = 30 px.
                        button.setPadding(0, 0,
                                (drawable.getIntrinsicWidth() + (drawable.getIntrinsicWidth() / 4)),
                                0);
                        button.setVisibility(View.VISIBLE);
                        // Removing the action button's background leaves only the clear icon
                        // visible, and tapping it also dismisses the snackbar.
                        button.setBackgroundDrawable(null);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                    }
                    snackbar.show();
                }
            }, 500);
        }
    }
}
