package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Baidu ad SDK's banner view, which is not served: an empty view that never loads
 * an ad, so its listener is never called and the banner stays hidden.
 */
public class AdView extends RelativeLayout {

    private AdViewListener mListener;

    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mListener = null;
    }
}
