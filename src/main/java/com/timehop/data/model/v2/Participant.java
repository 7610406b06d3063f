/*
 * Value type holding only a participant's name, built through the builder backed by
 * AutoParcel_Participant and parcelable for Android.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Participant.class)
public abstract class Participant implements Parcelable {

  public abstract String name();

  public static Builder builder() {
    return new AutoParcel_Participant.Builder();
  }

  public interface Builder {
    Builder name(String name);
    Participant build();
  }
}
