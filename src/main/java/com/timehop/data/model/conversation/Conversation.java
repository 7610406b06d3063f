/*
 * Pairs one content item with its id, years-ago label, prefill, owner, action and share link.
 * compareTo orders conversations by their content timestamps so that lists of them can be sorted.
 */
package com.timehop.data.model.conversation;

import com.timehop.data.model.conversation.type.BaseConversationContent;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Conversation implements Serializable, Comparable<Conversation> {

    String id;
    String years_ago;
    BaseConversationContent content;
    ConversationPrefill prefill;
    ConversationOwner owner;
    ConversationAction action;
    String short_url;

    public String getId() {
        return id;
    }

    public ConversationAction getAction() {
        return action;
    }

    /**
     * Equal timestamps compare as 0. Otherwise the seconds become dates: within one year the
     * earlier item sorts first, and across years the later year sorts first. For example, March
     * and June of 2014 sort March first, but any 2014 item sorts before any 2013 item.
     */
    @Override
    public int compareTo(Conversation another) {
        if (getContent().getContentDate() == another.getContent().getContentDate()) {
            return 0;
        }

        DateTime thisDate = new DateTime(getContent().getContentDate() * 1000);
        DateTime anotherDate = new DateTime(another.getContent().getContentDate() * 1000);
        if (thisDate.getYear() == anotherDate.getYear()) {
            return thisDate.isBefore(anotherDate) ? -1 : 1;
        } else {
            return thisDate.isBefore(anotherDate) ? 1 : -1;
        }
    }

    public Conversation() {
    }

    protected Conversation(BaseConversationContent content) {
        this.content = content;
    }

    public BaseConversationContent getContent() {
        return content;
    }

    public ConversationPrefill getPrefill() {
        return prefill;
    }

    public String getShareUrl() {
        return short_url;
    }

    public String getYearsAgoString() {
        return years_ago;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Builds the snapshot URL by putting the id into the path and the given token into the query.
     */
    public String getPreviewPath(String accessToken) {
        return "https://api.timehop.com/api/v1/conversations/" + id + "/snapshot?auth_token=" + accessToken;
    }
}
