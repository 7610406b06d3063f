/*
 * Decides which share-bar buttons appear for a piece of user content by checking its content type,
 * its images and its share type.
 */
package com.timehop.ui.viewmodel;

import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Share;
import com.timehop.data.model.v2.UserContent;

import java.util.List;

public final class UserContentShareBarViewModel {
  private final UserContent userContent;

  public UserContentShareBarViewModel(UserContent userContent) {
    this.userContent = userContent;
  }

  public final boolean isVisibleThenNowButton() {
    Content content = userContent.content();
    List<Image> images = content.images();
    // Shown for content with at least one image unless its type is exactly news; calling equals on
    // the literal tolerates a null type.
    return images != null && !images.isEmpty() && !"news".equals(content.type());
  }

  public final boolean isVisibleSaveButton() {
    Share share = userContent.share();
    // Requires a share, a content type other than album in any letter case, and a share type of
    // image, editable or share_screen.
    return share != null && !"album".equalsIgnoreCase(userContent.content().type())
        && ("image".equals(share.type()) || "editable".equals(share.type())
            || "share_screen".equals(share.type()));
  }
}
