/*
 * The immutable concrete header model. Its equals and hashCode compare all four fields and treat
 * null subtitle and local date as values. Parcelling writes the title, subtitle, year and local
 * date in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * rebuilds instances through the main constructor, so the title check also runs on unparcelled
 * objects.
 */
package com.timehop.ui.viewmodel;

import android.os.Parcel;

import java.util.Calendar;

final class AutoParcel_AlbumHeaderViewModel extends AlbumHeaderViewModel {
  private final String title;
  private final String subtitle;
  private final int year;
  private final Calendar localDate;
  AutoParcel_AlbumHeaderViewModel(
      String title,
      String subtitle,
      int year,
      Calendar localDate) {
    // Title is the only field that must be non-null, because equals, hashCode and the factories
    // rely on it being present.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.subtitle = subtitle;
    this.year = year;
    this.localDate = localDate;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public int getYear() {
    return year;
  }

  @Override
  public Calendar getLocalDate() {
    return localDate;
  }

  @Override
  public String toString() {
    return "AlbumHeaderViewModel{"
        + "title=" + title
        + ", subtitle=" + subtitle
        + ", year=" + year
        + ", localDate=" + localDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AlbumHeaderViewModel is compared, not only this class, and the other object's values are
    // read through its getters.
    if (o instanceof AlbumHeaderViewModel) {
      AlbumHeaderViewModel that = (AlbumHeaderViewModel) o;
      return (this.title.equals(that.getTitle()))
           && ((this.subtitle == null) ? (that.getSubtitle() == null) : this.subtitle.equals(that.getSubtitle()))
           && (this.year == that.getYear())
           && ((this.localDate == null) ? (that.getLocalDate() == null) : this.localDate.equals(that.getLocalDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, then multiplies by 1000003 and XORs in each field, in the same order
    // that equals compares them. Null fields contribute 0, so equal objects get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (subtitle == null) ? 0 : this.subtitle.hashCode();
    h *= 1000003;
    h ^= year;
    h *= 1000003;
    h ^= (localDate == null) ? 0 : this.localDate.hashCode();
    return h;
  }

  public static final Creator<AutoParcel_AlbumHeaderViewModel> CREATOR = new Creator<AutoParcel_AlbumHeaderViewModel>() {
    @Override
    public AutoParcel_AlbumHeaderViewModel createFromParcel(Parcel in) {
        return new AutoParcel_AlbumHeaderViewModel(in);
    }

    @Override
    public AutoParcel_AlbumHeaderViewModel[] newArray(int size) {
        return new AutoParcel_AlbumHeaderViewModel[size];
    }
  };
  /**
   * The class loader is passed to readValue so that typed values such as the Calendar can be
   * resolved when they are read back.
   */
  private static final ClassLoader classLoader = AutoParcel_AlbumHeaderViewModel.class.getClassLoader();

  private AutoParcel_AlbumHeaderViewModel(Parcel in) {
    // The reads must follow the write order in writeToParcel. The boxed Integer is unboxed into
    // the int year parameter.
    this(
      (String) in.readValue(classLoader),
      (String) in.readValue(classLoader),
      (Integer) in.readValue(classLoader),
      (Calendar) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
      return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type. The year is boxed and the Calendar goes through
    // Parcel's generic value path. This order is the contract that the Parcel constructor reads.
    dest.writeValue(title);
    dest.writeValue(subtitle);
    dest.writeValue(year);
    dest.writeValue(localDate);
  }
}
