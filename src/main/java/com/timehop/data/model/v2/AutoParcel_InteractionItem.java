/*
 * Holds an immutable interaction entry, a required displayName with optional text, and carries it
 * across Android parcels. The nested Builder requires displayName to be set, and the constructor
 * then rejects a null value. equals and hashCode use both fields. The parcel holds displayName and
 * then text, and the Parcel constructor reads them back in that same order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_InteractionItem extends InteractionItem {
  private final String displayName;

  private final String text;

  /**
   * The builder and the Parcel constructor both end here, so a null displayName from either path
   * throws NullPointerException, while text may be null.
   */
  private AutoParcel_InteractionItem(String displayName, String text) {
    if (displayName == null) {
      throw new NullPointerException("Null displayName");
    }
    this.displayName = displayName;
    this.text = text;
  }

  @Override public String displayName() {
    return displayName;
  }

  @Override public String text() {
    return text;
  }

  @Override public String toString() {
    return "InteractionItem{"
        + "displayName=" + displayName + ", "
        + "text=" + text
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InteractionItem matches, and its values are read through its accessors.
    if (o instanceof InteractionItem) {
      InteractionItem that = (InteractionItem) o;
      // displayName is never null here, so it needs no null guard; text counts as equal when both
      // are null.
      return (this.displayName.equals(that.displayName()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Multiplies by 1000003 and XORs each field's hash, with null text as 0. For example, with
    // displayName hash d and null text, h = ((1000003 ^ d) * 1000003) wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= this.displayName.hashCode();
    h *= 1000003;
    h ^= (this.text == null) ? 0 : this.text.hashCode();
    return h;
  }

  static final class Builder implements InteractionItem.Builder {
    private String displayName;
    private String text;

    /**
     * Bit 0 records that displayName() was called.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(InteractionItem source) {
      displayName(source.displayName());
      text(source.text());
    }

    @Override
    public InteractionItem.Builder displayName(String displayName) {
      this.displayName = displayName;
      // Set even for a null argument, so build's check passes but the constructor then throws
      // NullPointerException.
      set$.set(0);
      return this;
    }

    @Override
    public InteractionItem.Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public InteractionItem build() {
      // Below 1 means displayName was never set, and the message reads "Missing required
      // properties: displayName".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"displayName"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; ++i) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_InteractionItem(
          this.displayName,
          this.text);
    }
  }

  public static final Parcelable.Creator<AutoParcel_InteractionItem> CREATOR = new Parcelable.Creator<AutoParcel_InteractionItem>() {
    @Override
    public AutoParcel_InteractionItem createFromParcel(Parcel in) {
      return new AutoParcel_InteractionItem(in);
    }

    @Override
    public AutoParcel_InteractionItem[] newArray(int size) {
      return new AutoParcel_InteractionItem[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_InteractionItem.class.getClassLoader();

  /**
   * Both values come back as String in written order, so swapping the two writes would exchange
   * displayName and text on reading.
   */
  private AutoParcel_InteractionItem(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.displayName);
    dest.writeValue(this.text);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }
}
