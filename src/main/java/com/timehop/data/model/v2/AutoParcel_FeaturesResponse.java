/*
 * Holds two optional maps, android and tracking, each from string keys to boolean flags, and
 * assembles them through the nested Builder. equals compares both maps by content using HashMap
 * equality, with null equal only to null, and hashCode folds the two map hashes in the same order.
 */
package com.timehop.data.model.v2;

import java.util.BitSet;
import java.util.HashMap;

final class AutoParcel_FeaturesResponse extends FeaturesResponse {
  private final HashMap<String,Boolean> android;

  private final HashMap<String,Boolean> tracking;

  /**
   * Keeps the references as given, so later changes to a map passed in show through the accessors
   * and can change hashCode.
   */
  private AutoParcel_FeaturesResponse(HashMap<String,Boolean> android, HashMap<String,Boolean> tracking) {
    this.android = android;
    this.tracking = tracking;
  }

  @Override public HashMap<String,Boolean> android() {
    return android;
  }

  @Override public HashMap<String,Boolean> tracking() {
    return tracking;
  }

  @Override public String toString() {
    return "FeaturesResponse{"
        + "android=" + android + ", "
        + "tracking=" + tracking
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any FeaturesResponse can match, and its maps are read through its accessors.
    if (o instanceof FeaturesResponse) {
      FeaturesResponse that = (FeaturesResponse) o;
      return ((this.android == null) ? (that.android() == null) : this.android.equals(that.android()))
           && ((this.tracking == null) ? (that.tracking() == null) : this.tracking.equals(that.tracking()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Multiplies by 1000003 and XORs each map's hash, with null counting as 0. For example, with
    // both maps null the result is 1 * 1000003 * 1000003 wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (this.android == null) ? 0 : this.android.hashCode();
    h *= 1000003;
    h ^= (this.tracking == null) ? 0 : this.tracking.hashCode();
    return h;
  }

  static final class Builder implements FeaturesResponse.Builder {
    private HashMap<String,Boolean> android;
    private HashMap<String,Boolean> tracking;

    /**
     * Never set here, because neither property is required.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies both map references into the new builder without copying the map contents.
     */
    Builder(FeaturesResponse source) {
      android(source.android());
      tracking(source.tracking());
    }

    @Override
    public FeaturesResponse.Builder android(HashMap<String,Boolean> android) {
      this.android = android;
      return this;
    }

    @Override
    public FeaturesResponse.Builder tracking(HashMap<String,Boolean> tracking) {
      this.tracking = tracking;
      return this;
    }

    @Override
    public FeaturesResponse build() {
      // No required properties, so this check never fails.
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_FeaturesResponse(
          this.android,
          this.tracking);
    }
  }
}
