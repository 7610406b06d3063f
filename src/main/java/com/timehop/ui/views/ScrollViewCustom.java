/*
 * Passes each scroll change on to a single listener after ScrollView has handled it. Setting a new
 * listener replaces the old one, and setting null stops the forwarding.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells one listener each scroll change (the Instagram photo's parallax). */
public class ScrollViewCustom extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener mOnScrollListener;

    public ScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // The arguments are the new and old horizontal and vertical offsets in pixels. For
            // example, scrolling down 30px from the top passes t=30 and oldt=0.
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
