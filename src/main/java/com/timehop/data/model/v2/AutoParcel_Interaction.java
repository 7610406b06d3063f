/*
 * Holds an immutable interaction summary, a required count plus an optional list of items, and
 * carries it across Android parcels. The nested Builder demands that count be set explicitly
 * before build will construct a value. equals compares the count by value and the list with
 * List.equals, and hashCode folds both in. The parcel holds count and then items, in that fixed
 * order.
 */
package com.timehop.data.model.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_Interaction extends Interaction {
  private final int count;

  private final List<InteractionItem> items;

  /**
   * items is kept as the reference passed in and may be null, and count is not range-checked.
   */
  private AutoParcel_Interaction(int count, List<InteractionItem> items) {
    this.count = count;
    this.items = items;
  }

  @Override public int count() {
    return count;
  }

  @Override public List<InteractionItem> items() {
    return items;
  }

  @Override public String toString() {
    return "Interaction{"
        + "count=" + count + ", "
        + "items=" + items
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Interaction) {
      Interaction that = (Interaction) o;
      // Order matters inside items, because List.equals compares element by element.
      return (this.count == that.count())
           && ((this.items == null) ? (that.items() == null) : this.items.equals(that.items()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Folds count directly and then the list hash, with null as 0. For example, count 3 with null
    // items gives ((1000003 ^ 3) * 1000003) wrapped to int, because XOR with 0 leaves it
    // unchanged.
    int h = 1;
    h *= 1000003;
    h ^= this.count;
    h *= 1000003;
    h ^= (this.items == null) ? 0 : this.items.hashCode();
    return h;
  }

  static final class Builder implements Interaction.Builder {
    private int count;
    private List<InteractionItem> items;

    /**
     * Bit 0 tracks count, because an int field cannot show by itself whether it was set.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(Interaction source) {
      count(source.count());
      items(source.items());
    }

    @Override
    public Interaction.Builder count(int count) {
      this.count = count;
      // Even count(0) sets the bit, so an explicit zero passes build's check, while never calling
      // count() fails.
      set$.set(0);
      return this;
    }

    @Override
    public Interaction.Builder items(List<InteractionItem> items) {
      this.items = items;
      return this;
    }

    @Override
    public Interaction build() {
      // Below 1 means count() was never called, and the message reads "Missing required
      // properties: count".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"count"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; ++i) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_Interaction(
          this.count,
          this.items);
    }
  }

  public static final Parcelable.Creator<AutoParcel_Interaction> CREATOR = new Parcelable.Creator<AutoParcel_Interaction>() {
    @Override
    public AutoParcel_Interaction createFromParcel(Parcel in) {
      return new AutoParcel_Interaction(in);
    }

    @Override
    public AutoParcel_Interaction[] newArray(int size) {
      return new AutoParcel_Interaction[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_Interaction.class.getClassLoader();

  /**
   * count comes back boxed as Integer and is unboxed, and items is read back as a List of
   * parcelled items, using CL to resolve them.
   */
  private AutoParcel_Interaction(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (List<InteractionItem>) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.count);
    dest.writeValue(this.items);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }
}
