/*
 * An immutable Caption value that can be sent through an Android Parcel: a text plus four floats
 * for horizontal position, vertical position, scale and rotation. All five properties are
 * required. Each Builder setter marks its own bit in a BitSet, and build lists any property never
 * set. The float fields are boxed to Float when written to the Parcel and unboxed when read back,
 * in one shared order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Caption extends Caption {
  /**
   * readValue uses this loader when it reads values back from a Parcel.
   */
  private static final ClassLoader CL = AutoParcel_Caption.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(text);
    // writeValue boxes each float to a Float and tags it with its type. The Parcel constructor
    // expects exactly this order.
    dest.writeValue(xPercent);
    dest.writeValue(yPercent);
    dest.writeValue(scale);
    dest.writeValue(rotation);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_Caption> CREATOR =
          new Parcelable.Creator<AutoParcel_Caption>() {
    @Override
    public AutoParcel_Caption createFromParcel(Parcel in) {
      return new AutoParcel_Caption(in);
    }

    @Override
    public AutoParcel_Caption[] newArray(int size) {
      return new AutoParcel_Caption[size];
    }
  };

  private final String text;
  private final float xPercent;
  private final float yPercent;
  private final float scale;
  private final float rotation;

  private AutoParcel_Caption(
      String text,
      float xPercent,
      float yPercent,
      float scale,
      float rotation) {
    // Only text can be null, since the other four properties are primitives. A null text is
    // rejected here.
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.xPercent = xPercent;
    this.yPercent = yPercent;
    this.scale = scale;
    this.rotation = rotation;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public float xPercent() {
    return xPercent;
  }

  @Override
  public float yPercent() {
    return yPercent;
  }

  @Override
  public float scale() {
    return scale;
  }

  @Override
  public float rotation() {
    return rotation;
  }

  @Override
  public String toString() {
    return "Caption{"
        + "text=" + text
        + ", "
        + "xPercent=" + xPercent
        + ", "
        + "yPercent=" + yPercent
        + ", "
        + "scale=" + scale
        + ", "
        + "rotation=" + rotation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Caption) {
      Caption that = (Caption) o;
      // Comparing floatToIntBits makes NaN equal to NaN and makes 0.0f differ from -0.0f, which
      // keeps equals consistent with hashCode.
      return (this.text.equals(that.text()))
          && (Float.floatToIntBits(this.xPercent) == Float.floatToIntBits(that.xPercent()))
          && (Float.floatToIntBits(this.yPercent) == Float.floatToIntBits(that.yPercent()))
          && (Float.floatToIntBits(this.scale) == Float.floatToIntBits(that.scale()))
          && (Float.floatToIntBits(this.rotation) == Float.floatToIntBits(that.rotation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    // The float's raw bit pattern is mixed in, so the values 0.0f and -0.0f give different hashes.
    h ^= Float.floatToIntBits(xPercent);
    h *= 1000003;
    h ^= Float.floatToIntBits(yPercent);
    h *= 1000003;
    h ^= Float.floatToIntBits(scale);
    h *= 1000003;
    h ^= Float.floatToIntBits(rotation);
    return h;
  }

  private AutoParcel_Caption(Parcel in) {
    // Each readValue returns a boxed Float, which is unboxed into the matching float parameter in
    // write order.
    this(
        (String) in.readValue(CL),
        (Float) in.readValue(CL),
        (Float) in.readValue(CL),
        (Float) in.readValue(CL),
        (Float) in.readValue(CL));
  }

  static final class Builder implements Caption.Builder {
    private String text;
    private float xPercent;
    private float yPercent;
    private float scale;
    private float rotation;
    /**
     * Bits 0 to 4 follow the order of the names in build's propertyNames array. A bit records that
     * its setter was called, so a value set explicitly to 0f still counts, while an untouched
     * default does not.
     */
    private final BitSet set$ = new BitSet();

    Builder() {}

    /**
     * The copy goes through the setters, so all five bits are set and build succeeds without
     * further calls.
     */
    Builder(Caption source) {
      text(source.text());
      xPercent(source.xPercent());
      yPercent(source.yPercent());
      scale(source.scale());
      rotation(source.rotation());
    }

    @Override
    public Caption.Builder text(String text) {
      this.text = text;
      set$.set(0);
      return this;
    }

    @Override
    public Caption.Builder xPercent(float xPercent) {
      this.xPercent = xPercent;
      set$.set(1);
      return this;
    }

    @Override
    public Caption.Builder yPercent(float yPercent) {
      this.yPercent = yPercent;
      set$.set(2);
      return this;
    }

    @Override
    public Caption.Builder scale(float scale) {
      this.scale = scale;
      set$.set(3);
      return this;
    }

    @Override
    public Caption.Builder rotation(float rotation) {
      this.rotation = rotation;
      set$.set(4);
      return this;
    }

    @Override
    public Caption build() {
      // Example: if only text and scale were set, bits 0 and 3 are on and the cardinality is 2.
      // The loop then collects " xPercent yPercent rotation", and the exception reads "Missing
      // required properties: xPercent yPercent rotation".
      if (set$.cardinality() < 5) {
        String[] propertyNames = {
          "text",
          "xPercent",
          "yPercent",
          "scale",
          "rotation"
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 5; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Caption(
          text,
          xPercent,
          yPercent,
          scale,
          rotation);
    }
  }

}
