/*
 * Value type holding the user's notification preference as one boolean. builder(prefs) copies an
 * existing value, and TimehopUser.builder() uses builder() to preset notifications to true.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_TimehopUserPreferences.class)
public abstract class TimehopUserPreferences implements Parcelable {

  public abstract boolean notifications();

  public static Builder builder(TimehopUserPreferences prefs) {
    return new AutoParcel_TimehopUserPreferences.Builder(prefs);
  }

  public static Builder builder() {
    return new AutoParcel_TimehopUserPreferences.Builder();
  }

  public interface Builder {
    Builder notifications(boolean shouldNotify);

    TimehopUserPreferences build();
  }
}
