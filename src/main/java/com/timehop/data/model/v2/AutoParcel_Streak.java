/*
 * Immutable count, color and text value that can be passed as an Android Parcelable. writeToParcel
 * writes the three fields in order, and CREATOR rebuilds them through the private Parcel
 * constructor. That constructor reads them back in the same order and delegates to the validating
 * constructor, so color and text are non-null either way.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Streak extends Streak {
  private final int count;
  private final String color;
  private final String text;

  AutoParcel_Streak(
      int count,
      String color,
      String text) {
    this.count = count;
    if (color == null) {
      throw new NullPointerException("Null color");
    }
    this.color = color;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
  }









  @Override
  public int count() {
    return count;
  }

  @Override
  public String color() {
    return color;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String toString() {
    return "Streak{"
        + "count=" + count + ", "
        + "color=" + color + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Streak) {
      Streak that = (Streak) o;
      return (this.count == that.count())
           && (this.color.equals(that.color()))
           && (this.text.equals(that.text()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // count's own value is mixed in: h goes from 1 to 1000003, and with count 5 the XOR gives
    // 1000006 before color's hash is folded in.
    h ^= this.count;
    h *= 1000003;
    h ^= this.color.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    return h;
  }


  public static final Parcelable.Creator<AutoParcel_Streak> CREATOR =
      new Parcelable.Creator<AutoParcel_Streak>() {
        @Override
        public AutoParcel_Streak createFromParcel(Parcel in) {
          return new AutoParcel_Streak(in);
        }

        @Override
        public AutoParcel_Streak[] newArray(int size) {
          return new AutoParcel_Streak[size];
        }
      };

  private static final ClassLoader CL = AutoParcel_Streak.class.getClassLoader();


  @SuppressWarnings("unchecked")
  private AutoParcel_Streak(Parcel in) {
    // Reads must match writeToParcel's order exactly; each value comes back boxed, and the Integer
    // is unboxed into count.
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.count);
    dest.writeValue(this.color);
    dest.writeValue(this.text);
  }
  @Override
  public int describeContents() {
    // 0 declares that the parcelled contents hold no special objects such as file descriptors.
    return 0;
  }

}
