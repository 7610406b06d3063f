/*
 * Immutable holder of one optional text value that can be written to and read from an Android
 * Parcel. The Builder stores text without marking any required bit, so build accepts a missing or
 * null text. equals and hashCode treat null as a valid value. CREATOR rebuilds an instance from
 * the single value that writeToParcel wrote.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Prefill extends Prefill {

  private final String text;

  private AutoParcel_Prefill(
      String text) {
    this.text = text;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String toString() {
    return "Prefill{"
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Prefill) {
      Prefill that = (Prefill) o;
      return ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Null text contributes 0, so a Prefill with null text hashes to 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Prefill> CREATOR
      = new Parcelable.Creator<AutoParcel_Prefill>() {
    @Override
    public AutoParcel_Prefill createFromParcel(Parcel in) {
      return new AutoParcel_Prefill(in);
    }

    @Override
    public AutoParcel_Prefill[] newArray(int size) {
      return new AutoParcel_Prefill[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_Prefill.class.getClassLoader();

  /**
   * Reads the single value written by writeToParcel; a written null comes back as null and is
   * accepted.
   */
  private AutoParcel_Prefill(Parcel in) {
    this(
      (String) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(text);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements Prefill.Builder {
    private String text;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(Prefill source) {
      text(source.text());
    }

    @Override
    public Prefill.Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public Prefill build() {
      // Text is optional, and its setter marks no bit, so this branch has nothing to report.
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Prefill(
          this.text);
    }
  }
}
