/*
 * Album conversation item whose photos are nested conversations held in a count-plus-data wrapper.
 * getPhotoUrls collects each nested item's photo URL in list order.
 */
package com.timehop.data.model.conversation.type;

import com.timehop.R;
import com.timehop.data.model.conversation.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbum extends BaseConversationContent {
  private PhotoAlbumConversations conversations;

  /**
   * Returns the wrapper's list as stored. Throws NullPointerException when no conversations
   * wrapper has been set.
   */
  public List<Conversation> getPhotoConversations() {
    return conversations.data;
  }

  @Override public int getViewType() {
    return R.id.content_type_album;
  }

  @Override public int getIconResourceId() {
    return R.drawable.services_unknown;
  }

  @Override public int getLabelResourceId() {
    return R.string.photo_album;
  }

  public List<String> getPhotoUrls() {
    List<String> urls = new ArrayList<>();

    // An entry can be null when a nested content has no photo URL, as a Tweet without photos does.
    for (Conversation convo : getPhotoConversations()) {
      urls.add(convo.getContent().getPhotoUrl());
    }
    return urls;
  }

  /**
   * count is kept beside data but is never read or checked against it here.
   */
  public static class PhotoAlbumConversations implements Serializable {
    private int count;
    private List<Conversation> data;
  }
}
