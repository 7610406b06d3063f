/*
 * Immutable value type for a story frame that holds a label, a thumbnail, a border color and a
 * list of variation strings, with value-based equals and hashCode and Android Parcelable support.
 * Both constructors go through a single null check per field, so every accessor returns non-null.
 * Parceling writes the four fields with writeValue in a fixed order and reads them back in that
 * same order.
 */
package com.timehop.data.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_StoryFrame extends StoryFrame {

  private final String mixpanelLabel;
  private final String thumbnail;
  private final String borderColor;
  private final List<String> variations;

  AutoParcel_StoryFrame(
      String mixpanelLabel,
      String thumbnail,
      String borderColor,
      List<String> variations) {
    // A null field fails at construction, which lets equals and hashCode dereference fields
    // without checks.
    if (mixpanelLabel == null) {
      throw new NullPointerException("Null mixpanelLabel");
    }
    this.mixpanelLabel = mixpanelLabel;
    if (thumbnail == null) {
      throw new NullPointerException("Null thumbnail");
    }
    this.thumbnail = thumbnail;
    if (borderColor == null) {
      throw new NullPointerException("Null borderColor");
    }
    this.borderColor = borderColor;
    if (variations == null) {
      throw new NullPointerException("Null variations");
    }
    this.variations = variations;
  }

  @Override
  public String mixpanelLabel() {
    return mixpanelLabel;
  }

  @Override
  public String thumbnail() {
    return thumbnail;
  }

  @Override
  public String borderColor() {
    return borderColor;
  }

  @Override
  public List<String> variations() {
    return variations;
  }

  @Override
  public String toString() {
    return "StoryFrame{"
        + "mixpanelLabel=" + mixpanelLabel
        + ", thumbnail=" + thumbnail
        + ", borderColor=" + borderColor
        + ", variations=" + variations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any StoryFrame through its accessors, so another subclass with equal fields
    // also matches.
    if (o instanceof StoryFrame) {
      StoryFrame that = (StoryFrame) o;
      return (this.mixpanelLabel.equals(that.mixpanelLabel()))
           && (this.thumbnail.equals(that.thumbnail()))
           && (this.borderColor.equals(that.borderColor()))
           && (this.variations.equals(that.variations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over each field's hash in declaration order; int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= mixpanelLabel.hashCode();
    h *= 1000003;
    h ^= thumbnail.hashCode();
    h *= 1000003;
    h ^= borderColor.hashCode();
    h *= 1000003;
    h ^= variations.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_StoryFrame> CREATOR =
      new Parcelable.Creator<AutoParcel_StoryFrame>() {
        @Override
        public AutoParcel_StoryFrame createFromParcel(Parcel in) {
          return new AutoParcel_StoryFrame(in);
        }
        @Override
        public AutoParcel_StoryFrame[] newArray(int size) {
          return new AutoParcel_StoryFrame[size];
        }
      };
  /**
   * Class loader passed to readValue so the parcel can rebuild the values it reads.
   */
  private static final ClassLoader CL = AutoParcel_StoryFrame.class.getClassLoader();

  private AutoParcel_StoryFrame(Parcel in) {
    // The order must match writeToParcel; a parcel holding a null value throws
    // NullPointerException through the main constructor.
    this(
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (List<String>) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(mixpanelLabel);
    dest.writeValue(thumbnail);
    dest.writeValue(borderColor);
    dest.writeValue(variations);
  }

}
