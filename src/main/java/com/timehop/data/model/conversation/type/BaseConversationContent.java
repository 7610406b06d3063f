/*
 * Base of the conversation content types: it stores the content timestamp in seconds along with
 * years-ago data, ids, type and location, and asks subclasses for an icon, a label and a view
 * type. The date helpers multiply content_at by 1000, because Joda-Time works in milliseconds.
 */
package com.timehop.data.model.conversation.type;

import android.content.Context;

import com.timehop.R;
import com.timehop.data.model.conversation.ConversationLocation;
import com.timehop.data.model.conversation.ConversationType;

import java.io.Serializable;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class BaseConversationContent implements Serializable {

    long content_at;
    int years_ago;
    String id;
    String content_id;
    ConversationType type;
    ConversationLocation location;
    int time_of_day_index;
    String years_ago_text;
    String mCaption;

    protected void setContentDate(long date) {
        content_at = date;
    }

    public long getContentDate() {
        return content_at;
    }

    protected void setYearsAgo(int yearsAgo) {
        years_ago = yearsAgo;
    }

    public int getYearsAgo() {
        return years_ago;
    }

    protected void setType(ConversationType type) {
        this.type = type;
    }

    public abstract int getIconResourceId();

    public abstract int getLabelResourceId();

    public abstract int getViewType();

    /**
     * @return the caption of the content, if it has one. Defaults to null.
     */
    public String getText() {
        return null;
    }

    public String getPhotoUrl() {
        return null;
    }

    public ConversationLocation getLocation() {
        return location;
    }

    /**
     * Returns the constant's name, such as tweet; type must be set first, or this call throws
     * NullPointerException.
     */
    public String getType() {
        return type.name();
    }

    public String getDayOfWeek() {
        // EE prints the short weekday in the default locale and time zone, which is then
        // upper-cased, e.g. MON.
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("EE");
        return dateTimeFormatter.print(new DateTime(this.content_at * 1000)).toUpperCase(Locale.getDefault());
    }

    public String getTimeAndSource(Context context) {
        // Uses a 12-hour pattern with an AM/PM marker, then lower-cases the whole result, label
        // included, so 3:05PM becomes 3:05pm.
        String ret = getTimeAndSource(context, DateTimeFormat.forPattern("h:mma"));
        return ret != null ? ret.toLowerCase(Locale.getDefault()) : null;
    }

    public String getTimeAndSource(Context context, DateTimeFormatter dateTimeFormatter) {
        String ret = null;
        // A label id of 0 means no source label, as EmptyContent returns, so the method gives null
        // instead of a formatted string.
        if (getLabelResourceId() != 0) {
            // print(long) takes milliseconds, so the seconds value is multiplied by 1000.
            String time = dateTimeFormatter.print(getContentDate() * 1000);
            // Fills format_bullet with the time first and the label text second.
            ret = String.format(
                    context.getString(R.string.format_bullet),
                    time, context.getString(getLabelResourceId()));
        }

        return ret;
    }

    public String getYearsAgoText() {
        return this.years_ago_text;
    }
}
