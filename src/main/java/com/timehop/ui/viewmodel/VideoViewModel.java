/*
 * Turns the first video of a user content item into URIs for playback and preview.
 */
package com.timehop.ui.viewmodel;

import android.net.Uri;

import com.timehop.data.model.v2.UserContent;
import com.timehop.data.model.v2.Video;

import java.util.List;

public class VideoViewModel {
  private final UserContent userContent;

  public VideoViewModel(UserContent userContent) {
    this.userContent = userContent;
  }

  public Uri getVideoUri() {
    List<Video> videos = userContent.content().videos();
    // Returns null when the video list is null or empty; any videos after the first are ignored.
    return videos != null && videos.size() != 0 ? Uri.parse(videos.get(0).url()) : null;
  }

  public Uri getVideoPreviewImageUri() {
    List<Video> videos = userContent.content().videos();
    // Uses the same guard as getVideoUri but reads the first video's image URL.
    return videos != null && videos.size() != 0 ? Uri.parse(videos.get(0).image().url()) : null;
  }
}
