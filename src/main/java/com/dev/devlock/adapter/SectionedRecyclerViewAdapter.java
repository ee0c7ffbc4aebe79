/*
 * Wraps another RecyclerView adapter and places title rows between its items. Sections are given
 * as base-adapter positions. setSections turns each one into a position in the combined list, and
 * the two conversion methods map positions back and forth by counting the headers in front of
 * them. View types from the base adapter are shifted up by one, which leaves type 0 for headers as
 * long as base types are not negative. Change notices from the base adapter are passed on after
 * being converted to combined positions.
 */
package com.dev.devlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the base adapter's rows with a header row before each section's first position.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base adapter types are offset by one in getItemViewType, so this value stays free for header
     * rows.
     */
    private static final int SECTION_TYPE = 0;

    private final Context mContext;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final RecyclerView.Adapter mBaseAdapter;
    //key 为带标题后的位置
    private final SparseArray<Section> mSections = new SparseArray<>();

    public SectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                        RecyclerView.Adapter baseAdapter) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;
        //基础适配器的改动换算成带标题后的位置
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Each changed base position is converted on its own, because headers can fall
                // inside the range. For example, with sections at base positions 0 and 3, base
                // item 3 becomes combined position 5.
                for (int i = positionStart; i < positionStart + itemCount; i++) {
                    notifyItemChanged(positionToSectionedPosition(i));
                }
            }
        });
    }

    /**
     * firstPosition is in base-adapter positions. sectionedPosition is filled in by setSections.
     */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = (TextView) view.findViewById(textResourceId);
        }
    }

    /**
     * The offset i counts the array entries before this one, so the result is right only when the
     * array is sorted by firstPosition. For example, firstPositions 0 and 3 give combined
     * positions 0 and 4.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        for (int i = 0; i < sections.length; i++) {
            Section section = sections[i];
            //前面每有一个标题，位置后移一位
            section.sectionedPosition = section.firstPosition + i;
            mSections.append(section.sectionedPosition, section);
        }
        // Every combined position may have moved, so a full refresh is sent.
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    /**
     * Counts the sections that start at or before the base position, since each one puts a header
     * ahead of it. The loop stops at the first later section, which depends on SparseArray keeping
     * its keys in ascending order.
     */
    public int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).firstPosition > position) {
                break;
            }
            offset++;
        }
        return position + offset;
    }

    /**
     * The inverse mapping subtracts one for each header at or before the combined position. For
     * example, with headers at 0 and 4, combined position 5 maps to 5 - 2 = 3. The callers here
     * check for header positions first and only pass item rows.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            offset--;
        }
        return sectionedPosition + offset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        // Removes the +1 shift added in getItemViewType before handing the type to the base
        // adapter.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mSections.get(position).title);
        } else {
            // The base adapter binds using its own position, with the headers taken out.
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // Adds one extra row per section.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
