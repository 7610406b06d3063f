/*
 * Abstract parcelable caption: text plus a float position given as x and y percentages, a rotation
 * and a scale, built through builder(). The AutoGson annotation names the generated class for JSON
 * mapping.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Caption.class)
public abstract class Caption implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_Caption.Builder();
  }

  public abstract String text();

  public abstract float xPercent();

  public abstract float yPercent();

  public abstract float rotation();

  public abstract float scale();

  public interface Builder {
    Builder text(String value);
    Builder xPercent(float value);
    Builder yPercent(float value);
    Builder rotation(float value);
    Builder scale(float value);
    Caption build();
  }
}
