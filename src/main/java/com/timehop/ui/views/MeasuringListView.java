/*
 * ListView whose measured height is the sum of all its adapter rows, dividers and vertical
 * padding, so it reports room for every row at once. init prepares one shared match-parent,
 * wrap-content LayoutParams, which onMeasure gives to each ViewGroup row before measuring it.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class MeasuringListView extends ListView {
    private AbsListView.LayoutParams mLayoutParams;

    public MeasuringListView(Context context) {
        super(context);
        init();
    }

    public MeasuringListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeasuringListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        mLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base pass sets the measured width that the rows are then measured against; only the
        // height is replaced afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        int newHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = getAdapter().getView(i, null, this);
            if (child instanceof ViewGroup) {
                child.setLayoutParams(mLayoutParams);
            }
            // Rows are measured at the list's content width with an UNSPECIFIED height, so each
            // row reports its natural height after wrapping.
            int childWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            newHeight += child.getMeasuredHeight();
        }

        // Dividers sit only between rows: three 40px rows, a 2px divider and 8px top and bottom
        // padding give 16 + 120 + 4 = 140. An empty adapter leaves just the padding.
        if (getAdapter().getCount() > 0) {
            newHeight += getDividerHeight() * (getAdapter().getCount() - 1);
        }

        setMeasuredDimension(getMeasuredWidth(), newHeight);
    }
}
