/*
 * Stand-in for the MoPub SDK's NativeImageHelper (the SDK is retired and no public registry serves
 * it): warms Picasso's cache with a native ad's images and tells when they are in.
 */
package com.mopub.nativeads;

import android.content.Context;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class NativeImageHelper {
  private NativeImageHelper() {
  }

  public static void preCacheImages(Context context, List<String> imageUrls, ImageListener listener) {
    if (imageUrls.isEmpty()) {
      listener.onImagesCached();
      return;
    }
    int[] left = {imageUrls.size()};
    boolean[] failed = {false};
    for (String url : imageUrls) {
      Picasso.with(context).load(url).fetch(new Callback() {
        @Override public void onSuccess() {
          if (--left[0] == 0 && !failed[0]) listener.onImagesCached();
        }

        @Override public void onError() {
          if (!failed[0]) {
            failed[0] = true;
            listener.onImagesFailedToCache(NativeErrorCode.NETWORK_INVALID_STATE);
          }
        }
      });
    }
  }

  public interface ImageListener {
    void onImagesCached();

    void onImagesFailedToCache(NativeErrorCode errorCode);
  }
}
