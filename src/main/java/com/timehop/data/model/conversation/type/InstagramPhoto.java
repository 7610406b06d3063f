/*
 * Instagram photo content: BaseContentPhoto supplies the image, caption and permalink, and this
 * class adds the Instagram icon and label plus the likes and comments that InstagramContent
 * requires, returned as stored.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;
import com.timehop.data.model.instagram.InstagramComments;
import com.timehop.data.model.instagram.InstagramLikes;

public class InstagramPhoto extends BaseContentPhoto implements InstagramContent {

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
