package com.timehop.utilities;

import android.content.Context;

import com.timehop.ui.viewmodel.YearHeaderViewModel;

/** The background colour of a memory of a given number of years ago: the day's year colours, in turn. */
public final class YearColorUtil {
    private YearColorUtil() {}

    public static int getColorForYear(Context context, int yearsAgo) {
        return YearHeaderViewModel.getColorForIndex(context, Math.max(yearsAgo - 1, 0));
    }
}
