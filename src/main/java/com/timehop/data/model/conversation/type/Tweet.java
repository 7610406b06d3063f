/*
 * Tweet item holding text and photo URLs. Having at least one photo switches its view type to
 * photo and makes the first photo its photo URL.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;

import org.jetbrains.annotations.Nullable;

public class Tweet extends BaseConversationContent {
  private String text;
  private String[] photos;

  @Override public int getViewType() {
    return (photos != null && photos.length > 0) ? R.id.content_type_photo : R.id.content_type_text;
  }

  @Nullable @Override public String getPhotoUrl() {
    // A null or empty array both give null, which matches the text view type chosen above.
    if (photos != null && photos.length > 0) {
      return photos[0];
    } else {
      return null;
    }
  }

  @Override public int getIconResourceId() {
    return R.drawable.services_twitter_default;
  }

  @Override public int getLabelResourceId() {
    return R.string.tweet;
  }

  @Override public String getText() {
    return text;
  }
}
