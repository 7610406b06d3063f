/*
 * Immutable, Parcel-capable place value with two required double coordinates and an optional
 * title, subtitle, category icon and category name. The Builder records whether both coordinates
 * were set, because a primitive double field starts at 0.0 and could not otherwise tell an unset
 * coordinate from a real zero. Coordinates are boxed to Double when written with writeValue and
 * unboxed when read back. equals and hashCode work on their raw bit patterns rather than on double
 * comparison.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Location extends Location {

  public static final Parcelable.Creator<AutoParcel_Location> CREATOR
      = new Parcelable.Creator<AutoParcel_Location>() {
    @Override
    public AutoParcel_Location createFromParcel(Parcel source) {
      return new AutoParcel_Location(source);
    }

    @Override
    public AutoParcel_Location[] newArray(int size) {
      return new AutoParcel_Location[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_Location.class.getClassLoader();

  /**
   * Primitive coordinate fields cannot be null, and the constructor performs no null checks on the
   * remaining fields either.
   */
  private final double latitude;

  private final double longitude;

  private final String title;

  private final String subtitle;

  private final Image categoryIcon;

  private final String categoryName;

  private AutoParcel_Location(
      double latitude,
      double longitude,
      String title,
      String subtitle,
      Image categoryIcon,
      String categoryName) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.title = title;
    this.subtitle = subtitle;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  public double latitude() {
    return latitude;
  }

  @Override
  public double longitude() {
    return longitude;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String subtitle() {
    return subtitle;
  }

  @Override
  public Image categoryIcon() {
    return categoryIcon;
  }

  @Override
  public String categoryName() {
    return categoryName;
  }

  @Override
  public String toString() {
    return "Location{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "categoryIcon=" + categoryIcon + ", "
        + "categoryName=" + categoryName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Location) {
      Location that = (Location) o;
      // doubleToLongBits makes the comparison bitwise: NaN equals NaN, while 0.0 and -0.0 are
      // unequal. Equal bit patterns also give equal hash contributions below, which keeps equals
      // and hashCode consistent.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
          && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
          && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
          && ((this.subtitle == null) ? (that.subtitle() == null) : this.subtitle.equals(that.subtitle()))
          && ((this.categoryIcon == null) ? (that.categoryIcon() == null) : this.categoryIcon.equals(that.categoryIcon()))
          && ((this.categoryName == null) ? (that.categoryName() == null) : this.categoryName.equals(that.categoryName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit pattern into 32 bits by XORing the high half into the low half; the
    // compound ^= then narrows the long to int, keeping the low 32 bits. This is the same fold
    // that Double.hashCode uses.
    h ^= (Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(this.latitude);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(this.longitude);
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (subtitle == null) ? 0 : subtitle.hashCode();
    h *= 1000003;
    h ^= (categoryIcon == null) ? 0 : categoryIcon.hashCode();
    h *= 1000003;
    h ^= (categoryName == null) ? 0 : categoryName.hashCode();
    return h;
  }

  /**
   * readValue returns a boxed Double, and passing it to the primitive constructor unboxes it, so a
   * null in either coordinate slot throws NullPointerException. The reads follow the write order
   * of writeToParcel.
   */
  private AutoParcel_Location(Parcel in) {
    this(
        (Double) in.readValue(CL),
        (Double) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The double is autoboxed to Double, so writeValue tags it as a Double, matching the cast in
    // the Parcel constructor.
    dest.writeValue(latitude);
    dest.writeValue(longitude);
    dest.writeValue(title);
    dest.writeValue(subtitle);
    dest.writeValue(categoryIcon);
    dest.writeValue(categoryName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Mutable builder whose coordinate setters also mark a bit, so build() can tell a coordinate
   * that was never set from one set to 0.0.
   */
  static final class Builder implements Location.Builder {
    private double latitude;
    private double longitude;
    private String title;
    private String subtitle;
    private Image categoryIcon;
    private String categoryName;
    /**
     * Bit 0 is latitude and bit 1 is longitude; the four optional properties are not tracked.
     */
    private final BitSet setFields = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so both coordinate bits are set and the copy builds without
     * further calls.
     */
    Builder(Location source) {
      latitude(source.latitude());
      longitude(source.longitude());
      title(source.title());
      subtitle(source.subtitle());
      categoryIcon(source.categoryIcon());
      categoryName(source.categoryName());
    }

    @Override
    public Location.Builder latitude(double latitude) {
      this.latitude = latitude;
      setFields.set(0);
      return this;
    }

    @Override
    public Location.Builder longitude(double longitude) {
      this.longitude = longitude;
      setFields.set(1);
      return this;
    }

    @Override
    public Location.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public Location.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public Location.Builder categoryIcon(Image categoryIcon) {
      this.categoryIcon = categoryIcon;
      return this;
    }

    @Override
    public Location.Builder categoryName(String categoryName) {
      this.categoryName = categoryName;
      return this;
    }

    @Override
    public Location build() {
      // For example, if only longitude(...) was called, the cardinality is 1 and bit 0 is clear,
      // so the message is "Missing required properties: latitude"; with neither set, it lists both
      // names in index order.
      if (setFields.cardinality() < 2) {
        String[] propertyNames = {"latitude", "longitude"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            if (!setFields.get(i)) {
              missing.append(' ').append(propertyNames[i]);
            }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reaching this point means both coordinates came from setters, even if a value passed was
      // 0.0.
      return new AutoParcel_Location(
          this.latitude,
          this.longitude,
          this.title,
          this.subtitle,
          this.categoryIcon,
          this.categoryName);
    }
  }

}
