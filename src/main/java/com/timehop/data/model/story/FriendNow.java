package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.R;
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

  /**
   * The banners' backgrounds, by banner index: the then banner alone, the then (left) and the now
   * (right) banner when both show.
   */
  public static final int[] SINGLE_BANNER_COLORS =
      {R.drawable.bg_header_melon, R.drawable.bg_header_teal, R.drawable.bg_header_eggplant};
  public static final int[] LEFT_BANNER_COLORS = SINGLE_BANNER_COLORS;
  public static final int[] RIGHT_BANNER_COLORS =
      {R.drawable.bg_header_sky, R.drawable.bg_header_rubber_duck, R.drawable.bg_header_dorian};
}
