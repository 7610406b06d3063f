/*
 * Immutable weather value holding a temperature string and an icon image, with Parcel support and
 * value equality. Both fields must be non-null and are checked in the package-private constructor,
 * which is also the only way to create one, since there is no builder. Parcel data is written as
 * temperature then icon and read back in that order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Weather extends Weather {

  private final String temperature;
  private final Image icon;

  AutoParcel_Weather(
      String temperature,
      Image icon) {
    // Temperature is stored as a String, so equality compares its text exactly.
    if (temperature == null) {
      throw new NullPointerException("Null temperature");
    }
    this.temperature = temperature;
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
  }

  @Override
  public String temperature() {
    return temperature;
  }

  /**
   * Non-null icon
   */
  @Override
  public Image icon() {
    return icon;
  }

  @Override
  public String toString() {
    return "Weather{"
        + "temperature=" + temperature
        + ", icon=" + icon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Weather, comparing temperature and icon by their own equals.
    if (o instanceof Weather) {
      Weather that = (Weather) o;
      return (this.temperature.equals(that.temperature()))
          && (this.icon.equals(that.icon()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines temperature then icon with the multiply-by-1000003 and XOR steps, starting from 1.
    int h = 1;
    h *= 1000003;
    h ^= temperature.hashCode();
    h *= 1000003;
    h ^= icon.hashCode();
    return h;
  }

  /**
   * Reads in the write order and goes through the checking constructor, so a null from the parcel
   * throws.
   */
  private AutoParcel_Weather(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Image) in.readValue(CL));
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<AutoParcel_Weather> CREATOR =
      new Parcelable.Creator<AutoParcel_Weather>() {
        @Override public AutoParcel_Weather createFromParcel(Parcel in) {
          return new AutoParcel_Weather(in);
        }
        @Override public AutoParcel_Weather[] newArray(int size) {
          return new AutoParcel_Weather[size];
        }
  };

  private static final ClassLoader CL =
      AutoParcel_Weather.class.getClassLoader();

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(temperature);
    out.writeValue(icon);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
