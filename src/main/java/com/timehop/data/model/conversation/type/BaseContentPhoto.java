/*
 * Gives photo content types shared fields for the image source, caption and permalink. It reports
 * the photo view type for all of them and returns the caption as the content text, and subclasses
 * add their own icon and label.
 */
package com.timehop.data.model.conversation.type;

import android.net.Uri;

import com.timehop.R;

import org.jetbrains.annotations.Nullable;

/**
 * Convenience base class for photo content.
 */

public abstract class BaseContentPhoto extends BaseConversationContent {

    protected String src;

    @Nullable
    protected String caption;

    @Nullable
    protected String permalink;

    @Override
    public String getPhotoUrl() {
        return src;
    }

    protected void setPhotoUrl(String imageUrl) {
        this.src = imageUrl;
    }

    /**
     * Calls getPhotoUrl rather than reading src, so subclass overrides such as the Facebook Graph
     * URL also shape the Uri; a null URL gives null instead of a parse.
     */
    public Uri getPhotoUri() {
        return getPhotoUrl() != null ? Uri.parse(getPhotoUrl()) : null;
    }

    @Override
    public int getViewType() {
        return R.id.content_type_photo;
    }

    @Override
    public String getText() {
        return caption;
    }

    protected void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPermalink() {
        return permalink;
    }

    protected void setPermalink(String permalink) {
        this.permalink = permalink;
    }
}
