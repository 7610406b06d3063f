package com.timehop.data.model.conversation.type;

import android.content.Context;

import com.timehop.R;
import com.timehop.data.model.TimehopDay;
import com.timehop.data.model.conversation.ConversationType;

import org.joda.time.DateTime;
import org.joda.time.Years;

/**
 * Indicates a "No Content" item in a list of conversations.
 */

public class EmptyContent extends BaseConversationContent {

    /**
     * Text shown in place of content, built from the day's display name.
     */
    private String mEmptyText;

    public EmptyContent(Context context, TimehopDay day) {
        super();
        // Set here because getType calls name() on the type and would fail on null.
        setType(ConversationType.empty_day);

        final String noContentFormat = context.getString(R.string.no_content_available);
        // The format string takes the display day as its one argument.
        mEmptyText = String.format(noContentFormat, day.getDisplayDay());

        // Date the item at the start of its day and derive the years ago from it.
        setContentDate(day.getDayStart());
        DateTime date = new DateTime(getContentDate() * 1000);
        // Whole years from the day start to now; a day start 3 years and 2 months ago gives 3.
        setYearsAgo(Years.yearsBetween(date, DateTime.now()).getYears());
    }

    @Override
    public int getViewType() {
        return R.id.content_type_none;
    }

    @Override
    public int getIconResourceId() {
        // 0 for icon and label, so getTimeAndSource returns null for this item.
        return 0;
    }

    @Override
    public int getLabelResourceId() {
        return 0;
    }

    @Override
    public String getText() {
        return mEmptyText;
    }
}
