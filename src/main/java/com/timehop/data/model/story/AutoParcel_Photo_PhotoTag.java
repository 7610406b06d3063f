/*
 * Concrete PhotoTag value: a required sourceId and name placed at a float x, y point. It supports
 * value equality and Parcel round trips. CREATOR rebuilds instances through the same constructor,
 * so unparcelled data goes through the same non-null checks. The floats are compared and hashed by
 * their raw bits, which keeps equals and hashCode consistent.
 */
package com.timehop.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Photo_PhotoTag extends Photo.PhotoTag {

  private final String sourceId;
  private final String name;
  private final float x;
  private final float y;

  /**
   * sourceId and name must be non-null, and sourceId is checked first. x and y are primitives and
   * accept any float, including NaN.
   */
  AutoParcel_Photo_PhotoTag(
      String sourceId,
      String name,
      float x,
      float y) {
    if (sourceId == null) {
      throw new NullPointerException("Null sourceId");
    }
    this.sourceId = sourceId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.x = x;
    this.y = y;
  }

  @Override
  public String sourceId() {
    return sourceId;
  }

  @Override
  public String name() {
    return name;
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
  public String toString() {
    return "PhotoTag{"
        + "sourceId=" + sourceId
        + ", name=" + name
        + ", x=" + x
        + ", y=" + y
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Photo.PhotoTag) {
      Photo.PhotoTag that = (Photo.PhotoTag) o;
      // Floats are compared by floatToIntBits rather than ==. As a result NaN equals NaN, while
      // 0.0f and -0.0f differ, matching how hashCode mixes them in.
      return (this.sourceId.equals(that.sourceId()))
          && (this.name.equals(that.name()))
          && (Float.floatToIntBits(this.x) == Float.floatToIntBits(that.x()))
          && (Float.floatToIntBits(this.y) == Float.floatToIntBits(that.y()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as equals' field order. Each float contributes its
    // int bit pattern, so two tags that are equal always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= sourceId.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(x);
    h *= 1000003;
    h ^= Float.floatToIntBits(y);
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Photo_PhotoTag> CREATOR
      = new Parcelable.Creator<AutoParcel_Photo_PhotoTag>() {
    @Override
    public AutoParcel_Photo_PhotoTag createFromParcel(Parcel in) {
      return new AutoParcel_Photo_PhotoTag(in);
    }

    @Override
    public AutoParcel_Photo_PhotoTag[] newArray(int size) {
      return new AutoParcel_Photo_PhotoTag[size];
    }
  };

  /**
   * writeValue boxes x and y as Float, so each readValue returns a Float that the cast unboxes.
   * The read order must match writeToParcel exactly.
   */
  private AutoParcel_Photo_PhotoTag(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (float) in.readValue(CL),
        (float) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(sourceId);
    dest.writeValue(name);
    dest.writeValue(x);
    dest.writeValue(y);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_Photo_PhotoTag.class.getClassLoader();

}
