/*
 * Carries a list of TimehopDay entries, their DayExtra and a set of timestamps, and merges every
 * day's conversations into one sorted list. getConversations builds a new list on each call, so
 * sorting it never reorders the days' own lists.
 */
package com.timehop.data.model;

import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.response.TimehopResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DayResponse extends TimehopResponse implements Serializable {

    List<TimehopDay> data;
    DayExtra extra;
    /**
     * Starts as an empty set, never null; getTimestamps returns this same set, so changes made by
     * callers stay here.
     */
    Set<Long> timestamps = new HashSet<Long>();

    public List<TimehopDay> getDays() {
        return data;
    }

    public DayExtra getExtra() {
        return extra;
    }

    public List<Conversation> getConversations() {
        List<Conversation> conversations = new ArrayList<Conversation>();
        for (TimehopDay day : data) {
            conversations.addAll(day.getConversations());
        }

        // Uses Conversation.compareTo: the later year comes first, and within one year the earlier
        // time comes first.
        Collections.sort(conversations);

        return conversations;
    }

    public Set<Long> getTimestamps() {
        return timestamps;
    }
}
