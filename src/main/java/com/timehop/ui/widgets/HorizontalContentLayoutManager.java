package com.timehop.ui.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal {@link LinearLayoutManager} that falls back to a cached measured size
 * when the computed value is 0. */
public class HorizontalContentLayoutManager extends LinearLayoutManager {
    /**
     * Zero means not yet measured, so a zero measurement is tried again on the next call. A
     * non-zero value is never recomputed here.
     */
    public int cachedSize = 0;

    public HorizontalContentLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public int k(RecyclerView.u state) {
        int scrollRange = super.k(state);
        // Measure once and keep the size; it is returned whenever the computed value is 0.
        if (cachedSize == 0) {
            cachedSize = a(state);
        }
        return scrollRange == 0 ? cachedSize : scrollRange;
    }
}
