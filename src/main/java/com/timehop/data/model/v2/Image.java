/*
 * Describes an image by its URL, pixel width and height, a contentAt number and its Decorations,
 * and is Parcelable; callers get instances from the Builder, as the constructor is
 * package-private.
 */
package com.timehop.data.model.v2;

import android.os.Parcelable;

import com.timehop.data.model.AutoGson;

@AutoGson(AutoParcel_Image.class)
public abstract class Image implements Parcelable {

  Image() {}

  public abstract String url();
  public abstract int width();
  public abstract int height();
  public abstract int contentAt();
  public abstract Decorations decorations();

  public static Builder builder() {
    return new AutoParcel_Image.Builder();
  }

  /**
   * Hands an existing image to the AutoParcel_Image builder, so a changed Image can be built from
   * it.
   */
  public static Builder builder(Image image) {
    return new AutoParcel_Image.Builder(image);
  }

  public interface Builder {
    Builder url(String url);
    Builder width(int width);
    Builder height(int height);
    Builder contentAt(int contentAt);
    Builder decorations(Decorations decorations);
    Image build();
  }
}
