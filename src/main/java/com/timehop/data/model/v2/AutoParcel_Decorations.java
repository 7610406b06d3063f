/*
 * Holds three immutable values, an optional override URL, an optional Caption and a required
 * thenNow flag, built through the nested Builder and carried across Android Parcels. The only
 * required property is thenNow, tracked by builder bit 0, so a builder must call thenNow even to
 * keep its false default. writeToParcel and the Parcel constructor move the three values in the
 * same order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Decorations extends Decorations {

  private final String overrideUrl;
  private final Caption caption;
  private final boolean thenNow;

  private AutoParcel_Decorations(
      String overrideUrl,
      Caption caption,
      boolean thenNow) {
    // No null checks are made: both references are optional, and thenNow is a primitive.
    this.overrideUrl = overrideUrl;
    this.caption = caption;
    this.thenNow = thenNow;
  }

  @Override
  public String overrideUrl() {
    return overrideUrl;
  }

  @Override
  public Caption caption() {
    return caption;
  }

  @Override
  public boolean thenNow() {
    return thenNow;
  }

  @Override
  public String toString() {
    return "Decorations{"
        + "overrideUrl=" + overrideUrl + ", "
        + "caption=" + caption + ", "
        + "thenNow=" + thenNow
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Decorations) {
      Decorations that = (Decorations) o;
      return ((this.overrideUrl == null) ? (that.overrideUrl() == null) : this.overrideUrl.equals(that.overrideUrl()))
           && ((this.caption == null) ? (that.caption() == null) : this.caption.equals(that.caption()))
           && (this.thenNow == that.thenNow());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (overrideUrl == null) ? 0 : this.overrideUrl.hashCode();
    h *= 1000003;
    h ^= (caption == null) ? 0 : this.caption.hashCode();
    h *= 1000003;
    // thenNow adds 1231 when true and 1237 when false, matching Boolean.hashCode.
    h ^= thenNow ? 1231 : 1237;
    return h;
  }

  static final class Builder implements Decorations.Builder {
    private String overrideUrl;
    private Caption caption;
    private boolean thenNow;
    // Bits mark which required properties have been set.
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(Decorations source) {
      this.overrideUrl(source.overrideUrl());
      this.caption(source.caption());
      this.thenNow(source.thenNow());
    }

    @Override
    public Decorations.Builder overrideUrl(String overrideUrl) {
      this.overrideUrl = overrideUrl;
      return this;
    }

    @Override
    public Decorations.Builder caption(Caption caption) {
      this.caption = caption;
      return this;
    }

    @Override
    public Decorations.Builder thenNow(boolean thenNow) {
      this.thenNow = thenNow;
      // A primitive boolean cannot be null, so this bit is the only way build() can tell an unset
      // false from a false that was passed on purpose.
      set$.set(0);
      return this;
    }

    @Override
    public Decorations build() {
      // Calling only overrideUrl and caption leaves bit 0 clear, and build() throws "Missing
      // required properties: thenNow".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"thenNow"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Decorations(
          this.overrideUrl,
          this.caption,
          this.thenNow);
    }
  }

  public static final Parcelable.Creator<AutoParcel_Decorations> CREATOR
      = new Parcelable.Creator<AutoParcel_Decorations>() {
    @Override
    public AutoParcel_Decorations createFromParcel(Parcel in) {
      return new AutoParcel_Decorations(in);
    }

    @Override
    public AutoParcel_Decorations[] newArray(int size) {
      return new AutoParcel_Decorations[size];
    }
  };

  private AutoParcel_Decorations(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Caption) in.readValue(CL),
        ((Boolean) in.readValue(CL)).booleanValue());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.overrideUrl);
    dest.writeValue(this.caption);
    dest.writeValue(this.thenNow);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_Decorations.class.getClassLoader();

}
