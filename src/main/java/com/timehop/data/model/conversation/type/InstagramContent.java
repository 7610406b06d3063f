/*
 * Shared accessors for likes and comments, implemented by InstagramPhoto and InstagramVideo.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.data.model.instagram.InstagramComments;
import com.timehop.data.model.instagram.InstagramLikes;

public interface InstagramContent {
    InstagramLikes getLikes();
    InstagramComments getComments();
}
