/*
 * Loads installed apps off the main thread and shows them as one list split into three headed
 * sections, with a loading view until the data arrives. onViewCreated subscribes to
 * AppUtils.getAppInfosByFlag. onNext joins the special, normal and system lists in that order,
 * wraps a MainListAdapter in a SectionedRecyclerViewAdapter, and swaps the loading view for the
 * list. onViewCreated also calls showWarn, which on Lollipop and later asks for usage access when
 * LockUtils reports it missing. The subscription is kept so onDetach can cancel it.
 */
package com.dev.devlock.view.frag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.adapter.MainListAdapter;
import com.dev.devlock.adapter.SectionedRecyclerViewAdapter;
import com.dev.devlock.adapter.SectionedRecyclerViewAdapter.Section;
import com.dev.devlock.modul.AppInfo;
import com.dev.devlock.utils.AppUtils;
import com.dev.devlock.utils.LockUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainListFragment extends BaseFragment {

    @BindView(R.id.loadView) ViewGroup mLoadingView;
    /**
     * Kept so onDetach can unsubscribe; after that a late result no longer reaches views of a
     * detached fragment.
     */
    private Subscription mSubscription;
    private List<String> mDaoLocks;
    MainListAdapter mAdapter;

    @BindView(R.id.recycleview) XRecyclerView recyclerView;
    String[] sCheeseStrings;

    @Override protected int getLayoutResId() {
        return R.layout.recycle;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list stays hidden behind the loading view until onNext or onError swaps them.
        recyclerView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        // subscribeOn(io) runs the app scan on a background thread, and observeOn(mainThread) is
        // required because both callbacks change views.
        mSubscription = AppUtils.getAppInfosByFlag(getContext()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashMap<Integer, List<AppInfo>>>() {
                    @Override public void onCompleted() {
                    }

                    // On failure the loading view is still removed and the list shown, so the
                    // screen does not stay stuck on loading.
                    @Override public void onError(Throwable e) {
                        Log.e("error", e.getCause() + e.getMessage());
                        recyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }

                    // The map must hold a list under each app type. A missing key yields null and
                    // addAll throws.
                    @Override public void onNext(HashMap<Integer, List<AppInfo>> infos) {
                        // time is taken when the result arrives, so APPLOAD measures only the
                        // three addAll calls, not the background scan.
                        long time = System.currentTimeMillis();
                        List<AppInfo> advancelist = infos.get(AppInfo.TYPE_ADVANCE);
                        List<AppInfo> otherlist = infos.get(AppInfo.TYPE_NORMAL);
                        List<AppInfo> systemlist = infos.get(AppInfo.TYPE_SYSTEM);
                        // The order special, normal, system must match the section start positions
                        // built below.
                        List<AppInfo> applist = new ArrayList<>();
                        applist.addAll(advancelist);
                        applist.addAll(otherlist);
                        applist.addAll(systemlist);
                        long load = System.currentTimeMillis();
                        Log.e("APPLOAD", (load - time) + "");
                        mAdapter = new MainListAdapter(getContext(), applist);
                        List<Section> sectionList = new ArrayList<>();
                        // Section start positions are running totals over applist. For example, 3
                        // special apps and 5 others put headers at positions 0, 3 and 8.
                        sectionList.add(new Section(0, getString(R.string.advance)));
                        sectionList.add(
                                new Section(infos.get(AppInfo.TYPE_ADVANCE).size(), getString(R.string.others)));
                        sectionList.add(new Section(infos.get(AppInfo.TYPE_ADVANCE).size()
                                + infos.get(AppInfo.TYPE_NORMAL).size(), getString(R.string.system)));
                        // Sized to the section count so toArray fills this array instead of
                        // allocating a new one.
                        Section[] sections = new Section[sectionList.size()];
                        // mAdapter supplies the app rows; R.layout.section and R.id.sectionview
                        // are passed for the header rows.
                        SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter =
                                new SectionedRecyclerViewAdapter(getContext(), R.layout.section,
                                        R.id.sectionview, mAdapter);
                        sectionedRecyclerViewAdapter.setSections(sectionList.toArray(sections));
                        //禁止刷新
                        recyclerView.setPullRefreshEnabled(false);
                        //禁止加载
                        recyclerView.setLoadingMoreEnabled(false);
                        //使用线性布局
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                        recyclerView.setLayoutManager(mLayoutManager);
                        //设置item动画
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        recyclerView.setAdapter(sectionedRecyclerViewAdapter);
                        // Logs the time spent building and attaching the adapters.
                        Log.e("APPOver", (System.currentTimeMillis() - load) + "");
                        recyclerView.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }
                });

        // Called right after subscribing, so the dialog can appear while the list is still
        // loading.
        showWarn();
    }

    public void showWarn() {
        // The usage access settings screen exists from Lollipop on; older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!LockUtils.HavaPermissionForTest(getContext())) {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(getString(R.string.warn))
                        .setCancelable(true)
                        .setMessage(getString(R.string.systemWarnMessage))
                        .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                // The settings screen is started in a new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // Unsubscribing stops a pending onNext or onError, which would otherwise touch views after
        // detach.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
