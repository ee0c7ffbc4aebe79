/*
 * Shows a list of AppInfo entries as rows through RenderAdapter, which takes the layout id from
 * getResId and the holder from onCreateHolder, and calls onBindHolder for each item. The
 * constructor passes the starting list to refresh. Tapping a row flips that app's lock state in
 * storage through AppUtils. It then flips the same flag on the AppInfo and asks for the row to be
 * redrawn, so the check box matches.
 */
package com.dev.devlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.devlock.R;
import com.dev.devlock.modul.AppInfo;
import com.dev.devlock.utils.AppUtils;

import java.util.List;

/**
 * A row per app: icon, name and lock state. Tapping a row locks or unlocks that app.
 */
public class MainListAdapter extends RenderAdapter<AppInfo> {

    public MainListAdapter(Context context, List<AppInfo> infos) {
        super(context);
        refresh(infos);
    }

    @Override
    public int getResId() {
        return R.layout.item_app;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(View v, int viewType) {
        return new AppHolder(v);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, final AppInfo info, final int position) {
        AppHolder appHolder = (AppHolder) holder;
        appHolder.mIcon.setImageDrawable(info.getIcon());
        appHolder.mName.setText(info.getAppName());
        appHolder.mLock.setChecked(info.isAppLocked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored lock is changed first, based on the state before the flip, and the
                // in-memory flag is inverted after it so both agree. For example, a locked app
                // goes through delateLock and ends with isAppLocked false.
                if (info.isAppLocked()) {
                    AppUtils.delateLock(context, info.getPackName());
                } else {
                    AppUtils.addLock(context, info.getPackName());
                }
                info.setAppLockState(!info.isAppLocked());
                // Rebinding this position redraws the check box from the updated flag.
                notifyItemChanged(position);
            }
        });
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mName;
        CheckBox mLock;

        public AppHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only has to set values.
            mIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            mName = (TextView) itemView.findViewById(R.id.app_name);
            mLock = (CheckBox) itemView.findViewById(R.id.app_lock);
        }
    }
}
