/*
 * Instagram video content built on RemoteVideo. It has the same icon, the same instagram_photo
 * label and the same likes and comments accessors as InstagramPhoto, so code written against
 * InstagramContent treats photos and videos alike.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;
import com.timehop.data.model.instagram.InstagramComments;
import com.timehop.data.model.instagram.InstagramLikes;

public class InstagramVideo extends RemoteVideo implements InstagramContent {

    private InstagramLikes likes;
    private InstagramComments comments;

    @Override
    public int getIconResourceId() {
        return R.drawable.services_instagram_default;
    }

    @Override
    public int getLabelResourceId() {
        return R.string.instagram_photo;
    }

    @Override
    public InstagramLikes getLikes() {
        return likes;
    }

    @Override
    public InstagramComments getComments() {
        return comments;
    }
}
