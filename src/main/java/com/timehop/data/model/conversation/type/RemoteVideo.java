/*
 * Video item whose preview and source are the image_src and video_src string fields, parsed into
 * URIs on each call, with a generic video MIME type.
 */
package com.timehop.data.model.conversation.type;

import android.net.Uri;

public abstract class RemoteVideo extends BaseContentVideo {

  @SuppressWarnings("UnusedDeclaration") private String image_src; // preview
  @SuppressWarnings("UnusedDeclaration") private String video_src; // source

  @Override public Uri getPhotoUri() {
    return Uri.parse(image_src);
  }

  @Override public String getMimeType() {
    return "video/*";
  }

  @Override public Uri getVideoUri() {
    return Uri.parse(video_src);
  }
}
