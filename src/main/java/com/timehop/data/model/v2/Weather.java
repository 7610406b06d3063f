/*
 * Value type for weather: a temperature string and an icon Image, with no builder.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Weather.class)
public abstract class Weather implements Parcelable {
  public abstract String temperature();
  public abstract Image icon();
}
