package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

/**
 * Metadata to be used when displaying a user's streak
 */
@AutoGson(AutoParcel_Streak.class)
public abstract class Streak implements Parcelable {

  public abstract String text();

  public abstract String color();

  public abstract int count();

  /**
   * Arguments go straight to the generated constructor in order count, color, text. Keep them
   * matched.
   */
  public static Streak newInstance(int count, String color, String text) {
    return new AutoParcel_Streak(count, color, text);
  }
}
