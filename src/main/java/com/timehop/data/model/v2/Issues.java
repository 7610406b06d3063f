/*
 * Flattens an issue's albums into a single list of user contents, and offers an RxJava mapping
 * function that keeps only the server photo contents from that list.
 */
package com.timehop.data.model.v2;

import android.text.TextUtils;

import com.timehop.utilities.LangUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public final class Issues {

  /**
   * Goes through the albums in order; a user content whose content holds an album is replaced by
   * that album's own user contents, expanded one level only, and any other user content is added
   * as is.
   */
  public static List<UserContent> getUserContents(Issue issue) {
    List<UserContent> result = new ArrayList<>();

    for (int i = 0; i < issue.albums().size(); i++) {
      Album album = issue.albums().get(i);
      for (UserContent userContent : album.userContents()) {
        Album contentAlbum = userContent.content().album();
        if (contentAlbum != null) {
          for (UserContent contentAlbumUserContent : contentAlbum.userContents()) {
            result.add(contentAlbumUserContent);
          }
        } else {
          result.add(userContent);
        }
      }
    }
    
    return result;
  }

  /**
   * Keeps contents that have a non-empty id and at least one image, and excludes type
   * "local_photo", the type Contents uses for camera-roll images.
   */
  public static final Func1<Issue, List<Content>> MAP_TO_CONTENTS_WITH_PHOTO = issue -> {
    List<Content> result = new ArrayList<>();

    for (UserContent userContent : getUserContents(issue)) {
      Content content = userContent.content();
      if (!TextUtils.isEmpty(content.id())
          && !LangUtils.isNullOrEmpty(content.images())
          && !"local_photo".equals(content.type())) {
        result.add(content);
      }
    }

    return result;
  };
}
