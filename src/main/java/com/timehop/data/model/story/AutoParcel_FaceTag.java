/*
 * Immutable face region made of four floats: x, y, width and height, with no range checks. equals
 * and hashCode both compare Float.floatToIntBits, so NaN equals NaN while 0.0f and -0.0f differ,
 * and the two methods stay consistent. The Parcel carries each float boxed, and CREATOR reads them
 * back in the same order.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_FaceTag extends FaceTag {
  private static final ClassLoader CL = AutoParcel_FaceTag.class.getClassLoader();
  private final float x;
  private final float y;
  private final float width;
  private final float height;

  AutoParcel_FaceTag(
      float x,
      float y,
      float width,
      float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  @Override
  public float x() {
    return x;
  }

  @Override
  public float y() {
    return y;
  }

  @Override
  public float width() {
    return width;
  }

  @Override
  public float height() {
    return height;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FaceTag{");
    sb.append("x=").append(x).append(", ");
    sb.append("y=").append(y).append(", ");
    sb.append("width=").append(width).append(", ");
    sb.append("height=").append(height);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FaceTag) {
      FaceTag that = (FaceTag) o;
      // Uses bit comparison rather than ==, because with == a NaN field would make a tag unequal
      // to itself.
      return (Float.floatToIntBits(this.x) == Float.floatToIntBits(that.x()))
           && (Float.floatToIntBits(this.y) == Float.floatToIntBits(that.y()))
           && (Float.floatToIntBits(this.width) == Float.floatToIntBits(that.width()))
           && (Float.floatToIntBits(this.height) == Float.floatToIntBits(that.height()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For example, an x of 1.0f XORs in the bits 1065353216, while 0.0f adds nothing.
    h ^= Float.floatToIntBits(x);
    h *= 1000003;
    h ^= Float.floatToIntBits(y);
    h *= 1000003;
    h ^= Float.floatToIntBits(width);
    h *= 1000003;
    h ^= Float.floatToIntBits(height);
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_FaceTag> CREATOR = new Parcelable.Creator<AutoParcel_FaceTag>() {
    @Override
    public AutoParcel_FaceTag createFromParcel(Parcel in) {
      // Each Float is unboxed into the constructor's float parameter, in the order they were
      // written.
      return new AutoParcel_FaceTag(
        (Float) in.readValue(CL),
        (Float) in.readValue(CL),
        (Float) in.readValue(CL),
        (Float) in.readValue(CL));
    }

    @Override
    public AutoParcel_FaceTag[] newArray(int size) {
      return new AutoParcel_FaceTag[size];
    }
  };

  @Override
   public void writeToParcel(Parcel dest, int flags) {
    // Each value is boxed to Float. The order x, y, width, height must match createFromParcel.
    dest.writeValue(x);
    dest.writeValue(y);
    dest.writeValue(width);
    dest.writeValue(height);
  }

  @Override
   public int describeContents() {
    return 0;
  }

}
