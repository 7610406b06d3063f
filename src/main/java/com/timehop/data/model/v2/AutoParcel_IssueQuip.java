/*
 * Immutable, Parcel-capable value pairing an optional date key, optional text and an optional
 * Image, with no required property. Its setters store values and build() passes them straight to
 * the constructor. Parcelling writes and reads the three fields in one fixed order, and equals and
 * hashCode cover all three.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_IssueQuip extends IssueQuip {

  public static final Parcelable.Creator<AutoParcel_IssueQuip> CREATOR
      = new Parcelable.Creator<AutoParcel_IssueQuip>() {
    @Override
    public AutoParcel_IssueQuip createFromParcel(Parcel source) {
      return new AutoParcel_IssueQuip(source);
    }

    @Override
    public AutoParcel_IssueQuip[] newArray(int size) {
      return new AutoParcel_IssueQuip[size];
    }
  };

  /**
   * Used by readValue to instantiate the Image value when reading from a parcel.
   */
  private static final ClassLoader CL = AutoParcel_IssueQuip.class.getClassLoader();

  private final String yearMonthDayKey;

  private final String text;

  private final Image image;

  /**
   * No null checks: all three fields may be null, including on an instance read from a parcel.
   */
  private AutoParcel_IssueQuip(
      String yearMonthDayKey,
      String text,
      Image image) {
    this.yearMonthDayKey = yearMonthDayKey;
    this.text = text;
    this.image = image;
  }

  @Override
  public String yearMonthDayKey() {
    return yearMonthDayKey;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public String toString() {
    return "IssueQuip{"
        + "yearMonthDayKey=" + yearMonthDayKey + ", "
        + "text=" + text + ", "
        + "image=" + image
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Every field is nullable, so each one is compared null-safely against the other IssueQuip's
    // accessors.
    if (o instanceof IssueQuip) {
      IssueQuip that = (IssueQuip) o;
      return ((this.yearMonthDayKey == null) ? (that.yearMonthDayKey() == null) : this.yearMonthDayKey.equals(that.yearMonthDayKey()))
          && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
          && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an all-null quip, each XOR adds 0, so the hash is just 1 multiplied by 1000003 three
    // times with int wraparound.
    int h = 1;
    h *= 1000003;
    h ^= (yearMonthDayKey == null) ? 0 : yearMonthDayKey.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : image.hashCode();
    return h;
  }

  /**
   * Read order must mirror writeToParcel: key, text, then image. The first two are both String, so
   * swapping them would not throw but would exchange their values.
   */
  private AutoParcel_IssueQuip(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Image) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(yearMonthDayKey);
    dest.writeValue(text);
    dest.writeValue(image);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements IssueQuip.Builder {
    private String yearMonthDayKey;
    private String text;
    private Image image;
    /**
     * No setter marks a bit, so this set stays empty.
     */
    private final BitSet setFields = new BitSet();

    Builder() {
    }

    Builder(IssueQuip source) {
      yearMonthDayKey(source.yearMonthDayKey());
      text(source.text());
      image(source.image());
    }

    @Override
    public IssueQuip.Builder yearMonthDayKey(String yearMonthDayKey) {
      this.yearMonthDayKey = yearMonthDayKey;
      return this;
    }

    @Override
    public IssueQuip.Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public IssueQuip.Builder image(Image image) {
      this.image = image;
      return this;
    }

    @Override
    public IssueQuip build() {
      // A BitSet's cardinality is never negative, so this branch never runs and build() always
      // returns a new quip, even from an empty Builder.
      if (setFields.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_IssueQuip(
          this.yearMonthDayKey,
          this.text,
          this.image);
    }
  }

}
