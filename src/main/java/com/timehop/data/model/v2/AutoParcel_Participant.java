/*
 * Immutable value holding one required name that can travel in an Android Parcel. The Builder
 * marks bit 0 when name is set, and build refuses to run without it. The private constructor
 * rejects a null name. CREATOR rebuilds an instance through that same constructor, so a parcel
 * carrying a null name fails there too.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_Participant extends Participant {

  private final String name;

  private AutoParcel_Participant(
      String name) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "Participant{"
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Participant) {
      Participant that = (Participant) o;
      return (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: for name "a", whose hash is 97, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 97
    // = 999970.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Participant> CREATOR
      = new Parcelable.Creator<AutoParcel_Participant>() {
    @Override
    public AutoParcel_Participant createFromParcel(Parcel in) {
      return new AutoParcel_Participant(in);
    }

    @Override
    public AutoParcel_Participant[] newArray(int size) {
      return new AutoParcel_Participant[size];
    }
  };

  /**
   * Passed to readValue to resolve the classes of values read from a parcel.
   */
  private static final ClassLoader CL = AutoParcel_Participant.class.getClassLoader();

  private AutoParcel_Participant(Parcel in) {
    this(
      (String) in.readValue(CL)
    );
  }

  /**
   * Writes the single field; the Parcel constructor reads values back in this same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements Participant.Builder {
    private String name;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(Participant source) {
      name(source.name());
    }

    @Override
    public Participant.Builder name(String name) {
      this.name = name;
      set$.set(0);
      return this;
    }

    @Override
    public Participant build() {
      // Example: a fresh Builder with no name call has cardinality 0, so the loop finds bit 0
      // clear and the message ends in " name". Setting name to null still sets the bit, and the
      // constructor then throws NullPointerException instead.
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"name"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Participant(
          this.name);
    }
  }
}
