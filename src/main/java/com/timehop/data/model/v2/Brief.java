/*
 * Abstract description of a brief: subject, verb phrase, predicate, and two optional images, every
 * one of them nullable. Instances come from builder(), which returns the parcelable
 * implementation's builder, and the AutoGson annotation names that same class for JSON mapping.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Brief.class)
public abstract class Brief implements Parcelable {
  /**
   * The package-private constructor keeps subclasses inside this package.
   */
  Brief () { }

  public static Builder builder() {
    return new AutoParcel_Brief.Builder();
  }

  @Nullable
  public abstract String subjectPrimary();

  @Nullable
  public abstract String subjectSecondary();

  @Nullable
  public abstract String verbPhrase();

  @Nullable
  public abstract String predicate();

  @Nullable
  public abstract Image categoryIcon();

  @Nullable
  public abstract Image image();

  public interface Builder {
    Builder subjectPrimary(String value);
    Builder subjectSecondary(String value);
    Builder verbPhrase(String value);
    Builder predicate(String value);
    Builder categoryIcon(Image value);
    Builder image(Image value);
    Brief build();
  }
}
