/*
 * Value type wrapping a list of RetrovideoFrames, each carrying a URL and a share URL; Issue holds
 * one as its retrovideo part.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_RetroVideo.class)
public abstract class RetroVideo implements Parcelable {
  public abstract List<RetrovideoFrames> frames();

  public static Builder builder() {
    return new AutoParcel_RetroVideo.Builder();
  }

  public interface Builder {
    Builder frames(List<RetrovideoFrames> frames);
    RetroVideo build();
  }
}
