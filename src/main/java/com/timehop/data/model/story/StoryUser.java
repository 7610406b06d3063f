/*
 * Parcelable value pairing a full name and a source id with an avatar Image; it offers no builder,
 * and its annotation names AutoParcel_StoryUser.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;
import com.timehop.data.model.v2.Image;

@AutoGson(AutoParcel_StoryUser.class)
public abstract class StoryUser implements Parcelable {
  public abstract String fullName();

  public abstract String sourceId();

  public abstract Image avatar();
}
