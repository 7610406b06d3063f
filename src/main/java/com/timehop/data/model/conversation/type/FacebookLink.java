/*
 * Models a shared Facebook link shown in the link view. It exposes the title, thumbnail and target
 * URL, returns the caption as its text, and supplies the object id that FacebookContent requires.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;

import org.jetbrains.annotations.Nullable;

public class FacebookLink extends BaseConversationContent implements FacebookContent {

    @Nullable
    private String summary;
    private String caption;
    private String title;

    @Nullable
    private String thumbnail;
    private String url;
    private String facebook_object_id;

    @Override
    public int getViewType() {
        return R.id.content_type_link;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.services_facebook;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.facebook_link;
    }

    /**
     * The content text is the caption field, not the summary.
     */
    @Override
    public String getText() {
        return caption;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getFacebookObjectId() {
        return facebook_object_id;
    }
}
