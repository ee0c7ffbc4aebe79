/*
 * Picks one string from a list by scrolling. setItems builds one fixed-height TextView row per
 * item in a vertical LinearLayout, padded with mOffset blank rows at each end, and sizes the view
 * to show 2*mOffset+1 rows. Scrolling maps the scroll position to an item index in mSelected and
 * recolours the rows, and lifting the finger snaps to that item. setOffset must come before
 * setItems, because the padding and height use the offset in force when the rows are built.
 */
package com.dev.devlock.view.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: offset rows show above and below the selected one, which sits at the centre.
 */
public class WheelView extends ScrollView {

    private final LinearLayout mContainer;
    private final int mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelected;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mItems = items;
        mContainer.removeAllViews();
        //上下各留 offset 个空行，使首尾两项也能停在中间
        for (int i = -mOffset; i < items.size() + mOffset; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Indices below 0 or past the end are the padding rows and stay blank.
            tv.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            mContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        // Needs layout params already set, as when inflated from XML; with offset 1 the view is
        // three rows, 120 dp, tall.
        getLayoutParams().height = mItemHeight * (mOffset * 2 + 1);
        select(0);
    }

    public String getSeletedItem() {
        return mItems.get(mSelected);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll of k*itemHeight puts item k in the centre row, because the mOffset padding rows
        // above item 0 match the rows shown above centre. Rounding picks the nearest item, e.g.
        // itemHeight 40 px and t 70 gives round(1.75) = 2, and the clamp keeps the index in range
        // when overscrolled.
        int index = Math.round(t / (float) mItemHeight);
        select(Math.max(0, Math.min(index, mItems.size() - 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //松手后停在最近的一项上
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mSelected is read when this runs, 300 ms after release, so the snap goes to
                    // wherever scrolling had reached by then.
                    smoothScrollTo(0, mSelected * mItemHeight);
                }
            }, 300);
        }
        return handled;
    }

    private void select(int index) {
        mSelected = index;
        // Child i shows item i - mOffset, so the selected item is child index + mOffset; it turns
        // black and every other row light grey.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == index + mOffset ? Color.BLACK : Color.LTGRAY);
        }
    }
}
