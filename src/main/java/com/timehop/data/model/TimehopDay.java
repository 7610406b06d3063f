/*
 * Describes one past day: its conversations, start time, weather, weekday, years-ago count and
 * display label.
 */
package com.timehop.data.model;

import com.timehop.data.model.conversation.Conversation;

import java.io.Serializable;
import java.util.List;

public class TimehopDay implements Serializable {

    List<Conversation> conversations;
    String date_key;
    long day;
    String weather;
    String day_of_week;
    int years_ago;
    String years_ago_text;
    String display_day;

    public List<Conversation> getConversations() {
        return conversations;
    }

    public String getWeather() {
        return weather;
    }

    public String getDayOfWeek() {
        return day_of_week;
    }

    /**
     * Returns the day field, which EmptyContent stores as a content date, so it is in seconds: the
     * date helpers multiply it by 1000.
     */
    public long getDayStart() {
        return day;
    }

    public int getYears() {
        return years_ago;
    }

    public String getDisplayDay() {
        return display_day;
    }

    /**
     * Replaces the list that DayResponse.getConversations adds from; it must not be null, because
     * addAll on null throws.
     */
    public void setConversations(List<Conversation> conversations) {
        this.conversations = conversations;
    }
}
