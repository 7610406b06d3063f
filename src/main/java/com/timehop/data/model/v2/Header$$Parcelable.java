/*
 * Lets a Header travel through an Android Parcel as four strings. The Parcel constructor reads
 * them back and passes them to Header's four-argument constructor.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Header$$Parcelable implements Parcelable, ParcelWrapper<Header> {

  public static final Parcelable.Creator CREATOR = new Creator();

  private Header header;

  public Header$$Parcelable(Header header) {
    this.header = header;
  }

  /**
   * The four strings must be read in the order writeToParcel writes them; swapping two would
   * silently swap those fields.
   */
  public Header$$Parcelable(Parcel parcel) {
    String yearMonthDayKey = parcel.readString();
    String title = parcel.readString();
    String subtitle = parcel.readString();
    String url = parcel.readString();

    header = new Header(yearMonthDayKey, title, subtitle, url);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(header.yearMonthDayKey);
    dest.writeString(header.title);
    dest.writeString(header.subtitle);
    dest.writeString(header.url);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public Header getParcel() {
    return header;
  }

  private static final class Creator implements Parcelable.Creator<Header$$Parcelable> {
    public Header$$Parcelable createFromParcel(Parcel source) {
      return new Header$$Parcelable(source);
    }

    public Header$$Parcelable[] newArray(int size) {
      return new Header$$Parcelable[size];
    }
  }
}
