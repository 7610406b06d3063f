/*
 * Parcelable text achievement. Title, subtitle and text must be non-null, but the badge image may
 * be null.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;
import com.timehop.data.model.v2.Image;

@AutoGson(AutoParcel_AchievementText.class)
public abstract class AchievementText implements Parcelable {
  public abstract String title();
  public abstract String subtitle();
  public abstract String text();
  public abstract Image badge();
}
