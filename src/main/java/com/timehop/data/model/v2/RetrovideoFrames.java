/*
 * Value type for one frame entry of a RetroVideo: a url and a separate shareUrl string, built
 * through the builder backed by AutoParcel_RetrovideoFrames.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_RetrovideoFrames.class)
public abstract class RetrovideoFrames implements Parcelable {
  public abstract String url();
  public abstract String shareUrl();

  public static Builder builder() {
    return new AutoParcel_RetrovideoFrames.Builder();
  }

  public interface Builder {
    Builder url(String url);
    Builder shareUrl(String shareUrl);
    RetrovideoFrames build();
  }
}
