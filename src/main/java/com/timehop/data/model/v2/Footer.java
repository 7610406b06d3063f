/*
 * Abstract parcelable footer whose text, image, transition start image and streak are all
 * nullable, so a builder may leave any of them unset.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Footer.class)
public abstract class Footer implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_Footer.Builder();
  }

  @Nullable
  public abstract String text();

  @Nullable
  public abstract Image image();

  @Nullable
  public abstract Image transitionStartImage();

  @Nullable
  public abstract Streak streak();

  public interface Builder {
    Builder text(String val);
    Builder image(Image val);
    Builder transitionStartImage(Image val);
    Builder streak(Streak val);
    Footer build();
  }
}
