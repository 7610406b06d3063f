/*
 * Value type for a place: title, subtitle, category name and icon Image, plus longitude and
 * latitude as doubles. Instances come from the builder backed by AutoParcel_Location and can be
 * passed between Android components as a Parcelable.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Location.class)
public abstract class Location implements Parcelable {
  public abstract String title();
  public abstract String subtitle();
  public abstract String categoryName();
  public abstract double longitude();
  public abstract double latitude();
  public abstract Image categoryIcon();

  public static Builder builder() {
    return new AutoParcel_Location.Builder();
  }

  public interface Builder {
    Builder title(String title);
    Builder subtitle(String subtitle);
    Builder categoryName(String name);
    Builder longitude(double longitude);
    Builder latitude(double latitude);
    Builder categoryIcon(Image icon);
    Location build();
  }
}
