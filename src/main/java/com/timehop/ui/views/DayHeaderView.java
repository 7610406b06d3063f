/*
 * Header above a day's content whose title and subtitle change with the time elapsed since the
 * stored end of the user's first day. The constructor injects the date provider and the first-day
 * property. Once the layout is inflated and its views are bound, initViews calls updateDate, which
 * can also be called again later to refresh the text.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.annotations.FirstDayEnd;

import javax.inject.Inject;
import javax.inject.Provider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@EViewGroup(R.layout.header_day)
public class DayHeaderView extends FrameLayout {
	@ViewById(R.id.header_title) TextView mTitleTextView;
	@ViewById(R.id.header_subtitle) TextView mSubtitleTextView;

	@Inject @FirstDayEnd Property<Long> mFirstDayEndProperty;
    @Inject Provider<LocalDate> mTimehopDateProvider;

    /**
     * Formats the month name and day, such as March 3, and getSuffix's ordinal string is appended
     * to the result.
     */
    public static final DateTimeFormatter format = DateTimeFormat.forPattern("MMMM d");

    public DayHeaderView(Context context) {
        this(context, null);
    }

    public DayHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Injection runs here, before inflation and view binding trigger updateDate, so both
        // injected fields are ready by then.
        TimehopApplication.get(context).inject(this);
    }

    @AfterViews void initViews() {
        updateDate();
    }

    public void updateDate() {
        final LocalDate timehopDate = mTimehopDateProvider.get();
        DateTime endOfFirstDay = new DateTime(mFirstDayEndProperty.get());

        String suffix = getSuffix(timehopDate.getDayOfMonth());

        DateTime now = DateTime.now();
        // Four windows follow the first-day end E. Before E the title shows today's date. Each of
        // [E, E+1d), [E+1d, E+2d) and [E+2d, E+3d) gets one tip. From E+3d on, the title shows the
        // plain date and the subtitle is hidden. For example, 30 hours after E falls in the second
        // tip.
        if (now.isBefore(endOfFirstDay)) {
            mTitleTextView.setText(getContext().getString(R.string.todays_timehop) + ": " + format.print(timehopDate) + suffix);
            mSubtitleTextView.setText(getContext().getString(R.string.your_activities_from_this_day));
        } else if (now.isBefore(endOfFirstDay.plusDays(1))) {
            mTitleTextView.setText(getContext().getString(R.string.tip_only_you_see_these));
            mSubtitleTextView.setText(getContext().getString(R.string.pick_memory_send_to_friend));
        } else if (now.isBefore(endOfFirstDay.plusDays(2))) {
            mTitleTextView.setText(getContext().getString(R.string.tip_share_to_fb_or_twitter));
            mSubtitleTextView.setText(getContext().getString(R.string.just_tap_share));
        } else if (now.isBefore(endOfFirstDay.plusDays(3))) {
            mTitleTextView.setText(getContext().getString(R.string.tip_reminisce_with_friend));
            mSubtitleTextView.setText(getContext().getString(R.string.take_screenshot_and_send));
        } else {
            mTitleTextView.setText(getContext().getString(R.string.your_activities_from) + " " + format.print(timehopDate) + suffix);
            mSubtitleTextView.setVisibility(View.GONE);
        }
    }

    private String getSuffix(int dayOfMonth) {
        String suffix;
        // Days from 20 up use their last digit, so 21, 22 and 23 get st, nd and rd, while 11 to 13
        // stay whole and fall to the th default, as does 30.
        switch((dayOfMonth >= 20) ? dayOfMonth % 10 : dayOfMonth) {
            case 1:  suffix = getContext().getString(R.string.date_suffix_st); break;
            case 2:  suffix = getContext().getString(R.string.date_suffix_nd); break;
            case 3:  suffix = getContext().getString(R.string.date_suffix_rd); break;
            default: suffix = getContext().getString(R.string.date_suffix_th); break;
        }
        return suffix;
    }
}
