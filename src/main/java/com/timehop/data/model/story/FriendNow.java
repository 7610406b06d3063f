package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_FriendNow.class)
public abstract class FriendNow implements Parcelable {

  public abstract String title();

  public abstract StoryUser friendUser();

  public abstract StoryUser user();

  public abstract String defaultLayout();

  public abstract Photo userPhoto();

  public abstract List<Photo> friendNowPhotos();

  /**
   * transient keeps these fields out of Java serialization, and Gson skips transient fields by
   * default. A value of -1 means no index has been assigned.
   */
  public transient int leftBannerIndex = -1;

  public transient int rightBannerIndex = -1;
}
