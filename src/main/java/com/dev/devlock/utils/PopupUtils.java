/*
 * Small builder for a modal ListPopupWindow anchored to a view. Call generate and then init before
 * any setter or get, because init creates the popup that they all use. Each setter returns the
 * same builder so calls can be chained, and get hands back the configured window.
 */
package com.dev.devlock.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dev.devlock.R;

public class PopupUtils {

    private ListPopupWindow popupWindow;

    private Context context;

    private PopupUtils(Context context) {
        this.context = context;
    }

    public static PopupUtils generate(Context context) {
        PopupUtils generator = new PopupUtils(context);
        return generator;
    }

    public PopupUtils init(View view, String[] items) {
        // Uses the AppCompat overflow popup style; the rows come from the popu_item layout, one
        // for each string in items.
        popupWindow = new ListPopupWindow(context, null, R.style.Widget_AppCompat_PopupMenu_Overflow);
        popupWindow.setAnchorView(view);
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(context, R.layout.popu_item, items);
        popupWindow.setAdapter(mAdapter);
        Drawable drawable = view.getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
        popupWindow.setBackgroundDrawable(drawable);
        // Modal, so the popup takes focus and touches outside it dismiss it instead of reaching
        // the views underneath.
        popupWindow.setModal(true);
        return this;
    }

    public PopupUtils setHorizontalOffset(int offset) {
        popupWindow.setHorizontalOffset(offset);
        return this;
    }

    public PopupUtils setVerticalOffset(int offset) {
        popupWindow.setVerticalOffset(offset);
        return this;
    }

    public PopupUtils setAnimationStyle(int resId) {
        popupWindow.setAnimationStyle(resId);
        return this;
    }

    public ListPopupWindow get() {
        return popupWindow;
    }
}
