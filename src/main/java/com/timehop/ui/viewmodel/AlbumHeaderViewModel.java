/*
 * An abstract, parcelable model for an album header. It holds a required title, an optional
 * subtitle, a year and an optional local date. The two factories build the concrete
 * AutoParcel_AlbumHeaderViewModel. The instance methods turn the gap between the local year and
 * the header's year into one of six background drawables, and an empty subtitle into a GONE
 * visibility.
 */
package com.timehop.ui.viewmodel;

import android.content.res.Resources;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.timehop.R;

import java.util.Calendar;

@SuppressWarnings("NullableProblems")
public abstract class AlbumHeaderViewModel implements Parcelable {
    public abstract String getTitle();
    public abstract String getSubtitle();

    public abstract int getYear();
    public abstract Calendar getLocalDate();

    /**
     * The delta is the local year minus the photo year and is passed as both the plural quantity
     * and the format argument. For example, a local year 3 above the photo year gives a delta of
     * 3. The subtitle is left null.
     */
    public static AlbumHeaderViewModel createYearsAgo(Resources resources, Calendar calendar, Calendar localDate) {
        final int delta = localDate.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        return new AutoParcel_AlbumHeaderViewModel(resources.getQuantityString(R.plurals.format_years_ago, delta, delta),
                                                   null, calendar.get(Calendar.YEAR), localDate);
    }

    /**
     * The local date stays null here, so AlbumHeaderView keeps its current background for these
     * headers.
     */
    public static AlbumHeaderViewModel createForYear(String title, int year) {
        return new AutoParcel_AlbumHeaderViewModel(title, null, year, null);
    }

    /**
     * Gaps 0 to 4 each get their own drawable. Gaps of 5 or more, and negative gaps such as a
     * future year, fall to bg_header_year_5.
     */
    public int getHeaderBackground(Calendar localDate) {
        switch (localDate.get(Calendar.YEAR) - getYear()) {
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
            default:
                return R.drawable.bg_header_year_5;
        }
    }

    public int getSubtitleVisibility() {
        // A null or empty subtitle gives GONE, so headers from either factory hide their subtitle.
        return TextUtils.isEmpty(getSubtitle()) ? View.GONE : View.VISIBLE;
    }
}
