/*
 * Lets a Quip travel through an Android Parcel as a date key, its text and an optional Image. A
 * marker int sits before the image: -1 means no image, 1 means an Image parcelable follows.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Quip$$Parcelable implements Parcelable, ParcelWrapper<Quip> {

  public static final Parcelable.Creator CREATOR = new Creator();

  private Quip quip;

  public Quip$$Parcelable(Quip quip) {
    this.quip = quip;
  }

  public Quip$$Parcelable(Parcel parcel) {
    String yearMonthDayKey = parcel.readString();
    String text = parcel.readString();
    // Only -1 means no image, so any other marker value leads to reading an Image.
    Image quipImage = parcel.readInt() == -1 ? null : readImage(parcel);

    quip = new Quip(yearMonthDayKey, text, quipImage);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(quip.yearMonthDayKey);
    dest.writeString(quip.text);
    // Without the -1 marker, the reader could not tell an absent image from a present one.
    if (quip.image == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeImage(quip.image, dest, flags);
    }
  }

  private Image readImage(Parcel dest) {
    return dest.readParcelable(Image.class.getClassLoader());
  }

  private void writeImage(Image image, Parcel parcel, int flags) {
    parcel.writeParcelable(image, flags);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public Quip getParcel() {
    return quip;
  }

  private static final class Creator implements Parcelable.Creator<Quip$$Parcelable> {
    public Quip$$Parcelable createFromParcel(Parcel source) {
      return new Quip$$Parcelable(source);
    }

    public Quip$$Parcelable[] newArray(int size) {
      return new Quip$$Parcelable[size];
    }
  }
}
