package com.dev.devlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * All rows use the single layout from getResId(), whatever the view type.
 */
public abstract class RenderAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    private List<T> mdatas;

    public RenderAdapter(Context context) {
        this.context = context;
    }

    public abstract int getResId();

    public abstract RecyclerView.ViewHolder onCreateHolder(View v, int viewType);

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives correct layout params; RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                getResId(), parent, false);
        return onCreateHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no list set the count is 0, so a null item should not reach subclasses in practice.
        T info = mdatas != null ? mdatas.get(position) : null;
        onBindHolder(holder, info, position);
    }

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, T info, int position);

    @Override
    public int getItemCount() {
        return mdatas == null ? 0 : mdatas.size();
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear only after another notify.
     */
    public void refresh(List<T> mdatas) {
        this.mdatas = mdatas;
        notifyDataSetChanged();
    }

}
