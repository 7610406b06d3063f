/*
 * Immutable, parcelable story value with a title, subtitle, friend source id, text, an image and a
 * badge image. Instances come from builder(), which hands out an AutoParcel_Superlative.Builder;
 * the annotation names that same class.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;
import com.timehop.data.model.v2.Image;

@AutoGson(AutoParcel_Superlative.class)
public abstract class Superlative implements Parcelable {
  public abstract String title();

  public abstract String subtitle();

  public abstract String friendSourceId();

  public abstract String text();

  public abstract Image image();

  public abstract Image badge();

  public static Builder builder() {
    return new AutoParcel_Superlative.Builder();
  }

  public interface Builder {
    Builder title(String title);

    Builder subtitle(String title);

    Builder friendSourceId(String title);

    Builder text(String title);

    Builder image(Image image);

    Builder badge(Image image);

    Superlative build();
  }
}
