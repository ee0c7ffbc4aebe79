package com.dev.devlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dev.devlock.R;
import com.dev.devlock.modul.SettingItem;

/**
 * Every row shows R.layout.head as inflated. No field of the SettingItem is bound to it.
 */
public class SettingBaseAdapter extends RenderAdapter<SettingItem> {
    public SettingBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return R.layout.head;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(View v, int viewType) {

        return new SettingHolder(v);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, SettingItem info, int position) {

    }

    public static class SettingHolder extends RecyclerView.ViewHolder {

        public SettingHolder(View itemView) {
            super(itemView);
        }
    }
}
