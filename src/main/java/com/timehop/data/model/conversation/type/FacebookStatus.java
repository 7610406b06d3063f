/*
 * Models a text-only Facebook post: its text field is the content text, and it is shown in the
 * text view with the Facebook icon and the facebook_link label.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;

public class FacebookStatus extends BaseConversationContent implements FacebookContent {

    private String text;
    private String facebook_object_id;

    @Override
    public int getViewType() {
        return R.id.content_type_text;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.services_facebook;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.facebook_link;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getFacebookObjectId() {
        return facebook_object_id;
    }
}
