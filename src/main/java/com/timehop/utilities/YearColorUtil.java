package com.timehop.utilities;

import android.content.Context;
import android.content.res.TypedArray;

import com.timehop.R;

/** The background colour of a memory of a given number of years ago (R.array.year_colors, in turn). */
public final class YearColorUtil {
    private YearColorUtil() {}

    public static int getColorForYear(Context context, int yearsAgo) {
        TypedArray colors = context.getResources().obtainTypedArray(R.array.year_colors);
        try {
            return colors.getColor(Math.max(yearsAgo - 1, 0) % colors.length(), 0);
        } finally {
            colors.recycle();
        }
    }
}
