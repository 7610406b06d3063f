/*
 * Maps how many years ago a memory is from to a header background drawable, with one image each
 * for 0 through 4 and a shared image for 5 or more.
 */
package com.timehop.ui.utils;

import android.support.annotation.DrawableRes;

import com.timehop.R;

public final class YearBackgroundHelper {

    @DrawableRes
    public static int getYearBackground(final int yearsAgo) {

        // Negative values and anything above 5 fall to default, so both 7 and -1 give
        // bg_header_year_5.
        switch (yearsAgo) {
            case 0:
                return R.drawable.bg_header_year_0;
            case 1:
                return R.drawable.bg_header_year_1;
            case 2:
                return R.drawable.bg_header_year_2;
            case 3:
                return R.drawable.bg_header_year_3;
            case 4:
                return R.drawable.bg_header_year_4;
            case 5:
            default:
                return R.drawable.bg_header_year_5;
        }

    }

}
