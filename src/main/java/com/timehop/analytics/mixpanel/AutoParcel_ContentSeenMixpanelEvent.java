/*
 * Holds an immutable content-seen event made of three lists, type, yearsAgo and generalType, none
 * of which may be null. The Builder marks a BitSet bit as each list is set, and build() refuses to
 * construct until all three bits are set, naming the missing ones. CREATOR and writeToParcel move
 * the lists through a Parcel in the fixed order type, yearsAgo, generalType.
 */
package com.timehop.analytics.mixpanel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_ContentSeenMixpanelEvent extends ContentSeenMixpanelEvent {
  private final List<String> type;
  private final List<Integer> yearsAgo;
  private final List<String> generalType;

  /**
   * Rejects a null list with a NullPointerException that names it; the lists are kept by reference
   * as passed.
   */
  private AutoParcel_ContentSeenMixpanelEvent(
      List<String> type,
      List<Integer> yearsAgo,
      List<String> generalType) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (yearsAgo == null) {
      throw new NullPointerException("Null yearsAgo");
    }
    this.yearsAgo = yearsAgo;
    if (generalType == null) {
      throw new NullPointerException("Null generalType");
    }
    this.generalType = generalType;
  }

  @Override public List<String> type() {
	  return type;
  }

  @Override public List<Integer> yearsAgo() {
	  return yearsAgo;
  }

  @Override public List<String> generalType() {
	  return generalType;
  }

  @Override public String toString() {
    return "ContentSeenMixpanelEvent{"
        + "type=" + type + ", "
        + "yearsAgo=" + yearsAgo + ", "
        + "generalType=" + generalType
        + "}";
  }

  /**
   * Compares the three lists with List.equals, which needs no null guard because the constructor
   * rules out null.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentSeenMixpanelEvent) {
      ContentSeenMixpanelEvent that = (ContentSeenMixpanelEvent) o;
      return (this.type.equals(that.type()))
          && (this.yearsAgo.equals(that.yearsAgo()))
          && (this.generalType.equals(that.generalType()));
    }
    return false;
  }

  /**
   * Example: an empty type list has hashCode 1, so the first step gives 1 * 1000003 ^ 1 = 1000002.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.yearsAgo.hashCode();
    h *= 1000003;
    h ^= this.generalType.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_ContentSeenMixpanelEvent> CREATOR = new Parcelable.Creator<AutoParcel_ContentSeenMixpanelEvent>() {
	  @SuppressWarnings("unchecked") @Override
	  public AutoParcel_ContentSeenMixpanelEvent createFromParcel(Parcel in) {
		return new AutoParcel_ContentSeenMixpanelEvent(in);
	  }

	  @Override
	  public AutoParcel_ContentSeenMixpanelEvent[] newArray(int size) {
		return new AutoParcel_ContentSeenMixpanelEvent[size];
	  }
  };

  private static final ClassLoader CL = AutoParcel_ContentSeenMixpanelEvent.class.getClassLoader();

  /**
   * Relies on the write order. A list that readValue returns as null is rejected by the delegated
   * constructor, and the unchecked casts do not check element types.
   */
  private AutoParcel_ContentSeenMixpanelEvent(Parcel in) {
	  this(
	  (List<String>) in.readValue(CL),
	  (List<Integer>) in.readValue(CL),
	  (List<String>) in.readValue(CL));
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(type);
	  dest.writeValue(yearsAgo);
	  dest.writeValue(generalType);
  }

  @Override public int describeContents() {
	  return 0;
  }

  static final class Builder implements ContentSeenMixpanelEvent.Builder {
    private List<String> type;
    private List<Integer> yearsAgo;
    private List<String> generalType;

	/**
	 * Bits 0, 1 and 2 mark that type, yearsAgo and generalType were set; passing null still sets
	 * the bit.
	 */
	private final BitSet set$ = new BitSet();

    Builder() {
    }

    @Override public ContentSeenMixpanelEvent.Builder type(List<String> type) {
      this.type = type;
      set$.set(0);
      return this;
    }

    @Override public ContentSeenMixpanelEvent.Builder yearsAgo(List<Integer> yearsAgo) {
      this.yearsAgo = yearsAgo;
      set$.set(1);
      return this;
    }

    @Override public ContentSeenMixpanelEvent.Builder generalType(List<String> generalType) {
      this.generalType = generalType;
      set$.set(2);
      return this;
    }

    @Override public ContentSeenMixpanelEvent build() {
      // Example: if only type(...) was called, bits 1 and 2 are clear, so the message reads
      // "Missing required properties: yearsAgo generalType".
      if (set$.cardinality() < 3) {
          String[] NAMES = { "type" , "yearsAgo" , "generalType"  };
          StringBuilder missing = new StringBuilder();
          for (int i = 0; i < 3; i++) {
              if (!set$.get(i)) {
                  missing.append(' ').append(NAMES[i]);
              }
          }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_ContentSeenMixpanelEvent(
          this.type,
          this.yearsAgo,
          this.generalType);
    }
  }

}
