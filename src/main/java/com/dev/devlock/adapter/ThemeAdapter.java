package com.dev.devlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dev.devlock.R;
import com.dev.devlock.utils.PreferceUtils;

/**
 * Items are drawable resource ids. The selected theme is stored as a list position, not as a
 * drawable id.
 */
public class ThemeAdapter extends RenderAdapter<Integer> {
    public ThemeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return R.layout.item_theme;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(View v, int viewType) {
        return new ThemeHolder(v);
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, Integer integer, final int position) {
        ThemeHolder themeHolder = (ThemeHolder) holder;
        themeHolder.mThemeView.setImageResource(integer);
        // Both branches are needed because recycled holders would otherwise keep an old selection
        // mark.
        if (PreferceUtils.getThemeMode(context) == position) {
            themeHolder.mSeleteView.setVisibility(View.VISIBLE);
        } else {
            themeHolder.mSeleteView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the clicked position, then rebinds every row so the old mark hides and
                // the new one shows.
                PreferceUtils.setThemeMode(context, position);
                notifyDataSetChanged();

            }
        });
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        ImageView mThemeView;
        ImageView mSeleteView;

        public ThemeHolder(View itemView) {
            super(itemView);
            mThemeView = (ImageView) itemView.findViewById(R.id.themeView);
            mSeleteView = (ImageView) itemView.findViewById(R.id.selectView);
        }
    }
}
