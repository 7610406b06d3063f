/*
 * Immutable, parcelable story value holding a title, a subtitle, one "then" FaceImage and a list
 * of "now" FaceImages. builder() returns an AutoParcel_SelfieThenNow.Builder, whose build() makes
 * the instance, and the annotation names that same class.
 */
package com.timehop.data.model.story;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

import java.util.List;

@AutoGson(AutoParcel_SelfieThenNow.class)
public abstract class SelfieThenNow implements Parcelable {
  public abstract String title();

  public abstract String subtitle();

  public abstract FaceImage then();

  public abstract List<FaceImage> now();

  public static Builder builder() {
    return new AutoParcel_SelfieThenNow.Builder();
  }

  public interface Builder {
    Builder title(String title);

    Builder subtitle(String subtitle);

    Builder then(FaceImage then);

    Builder now(List<FaceImage> now);

    SelfieThenNow build();
  }
}
