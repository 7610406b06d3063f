/*
 * A ShareLayout variant whose setViewModel also writes a "years ago : TIMEHOP" stamp. It uses an
 * injected LocalDate as the current date and the album's start time as the past date. The
 * timestamp view is bound through the ShareLayout binder chain, and mLocalDate must be injected
 * before setViewModel runs.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.timehop.R;
import com.timehop.ui.viewmodel.UserContentViewModel;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class EightyEightShareLayout extends ShareLayout {

    @InjectView(R.id.eightyeight_timestamp_textview) TextView mTimestampTextView;
    @Inject LocalDate mLocalDate;

    public EightyEightShareLayout(Context context) {
        this(context, null);
    }

    public EightyEightShareLayout(Context context, AttributeSet attrs) {
        // Passes its own overlay layout resource up to ShareLayout.
        super(context, attrs, R.layout.view_eightyeight_overlay_filter);
    }

    @Override
    public void setViewModel(UserContentViewModel vm) {
        // The base class is updated first; the stamp below only adds text to the timestamp view.
        super.setViewModel(vm);
        DateTime albumStartDate = new DateTime(vm.getAlbum().startAt());
        // Only calendar years are compared, so a start in one December and a LocalDate in the next
        // January give 1. If the injected year is three greater, yearsAgo is 3, and that number is
        // both the plural quantity and the format argument.
        final int yearsAgo = mLocalDate.getYear() - albumStartDate.getYear();
        final String yearsAgoString = getResources().getQuantityString(R.plurals.format_years_ago, yearsAgo, yearsAgo);
        final String timestampString = yearsAgoString + " : TIMEHOP ";
        mTimestampTextView.setText(timestampString);
    }

}
