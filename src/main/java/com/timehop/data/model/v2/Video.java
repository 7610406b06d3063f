/*
 * Value type for a video: its url string and an Image, built through the builder backed by
 * AutoParcel_Video and parcelable for Android.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Video.class)
public abstract class Video implements Parcelable {
  public abstract String url();
  public abstract Image image();

  public static Video.Builder builder() {
    return new AutoParcel_Video.Builder();
  }

  public interface Builder {
    Builder url(String url);
    Builder image(Image image);
    Video build();
  }
}
