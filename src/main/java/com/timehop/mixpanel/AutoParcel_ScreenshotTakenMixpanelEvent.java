/*
 * Immutable value holder for the screenshot event, with a builder that enforces its one required
 * property. The builder collects values, build() checks that screen was set, and the private
 * constructor then rejects a null screen. The result can be parceled and rebuilt through CREATOR,
 * and MixpanelClient serializes its fields to JSON with Gson. Only screen is non-null; the other
 * five fields may be null, and equals, hashCode and toString each handle that.
 */
package com.timehop.mixpanel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.BitSet;

final class AutoParcel_ScreenshotTakenMixpanelEvent extends ScreenshotTakenMixpanelEvent {

  /**
   * The client's Gson is built without serializeNulls, so any of these fields that is null is left
   * out of the tracked event's properties.
   */
  private final String screen;
  private final String contentType;
  private final Integer socialTagCount;
  private final Integer socialSeenCount;
  private final Integer socialLikeCount;
  private final Integer socialCommentCount;

  private AutoParcel_ScreenshotTakenMixpanelEvent(
      String screen,
      String contentType,
      Integer socialTagCount,
      Integer socialSeenCount,
      Integer socialLikeCount,
      Integer socialCommentCount) {
    // Calling screen(null) still marks the property as set, so build() passes its check and this
    // line then throws NullPointerException("Null screen").
    if (screen == null) {
      throw new NullPointerException("Null screen");
    }
    this.screen = screen;
    this.contentType = contentType;
    this.socialTagCount = socialTagCount;
    this.socialSeenCount = socialSeenCount;
    this.socialLikeCount = socialLikeCount;
    this.socialCommentCount = socialCommentCount;
  }

  @Override
  public String screen() {
    return screen;
  }

  @Nullable
  @Override
  public String contentType() {
    return contentType;
  }

  @Nullable
  @Override
  public Integer socialTagCount() {
    return socialTagCount;
  }

  @Nullable
  @Override
  public Integer socialSeenCount() {
    return socialSeenCount;
  }

  @Nullable
  @Override
  public Integer socialLikeCount() {
    return socialLikeCount;
  }

  @Nullable
  @Override
  public Integer socialCommentCount() {
    return socialCommentCount;
  }

  @Override
  public String toString() {
    return "ScreenshotTakenMixpanelEvent{"
        + "screen=" + screen
        + ", contentType=" + contentType
        + ", socialTagCount=" + socialTagCount
        + ", socialSeenCount=" + socialSeenCount
        + ", socialLikeCount=" + socialLikeCount
        + ", socialCommentCount=" + socialCommentCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      result = true;
    } else if (o instanceof ScreenshotTakenMixpanelEvent) {
      ScreenshotTakenMixpanelEvent that = (ScreenshotTakenMixpanelEvent) o;
      // screen.equals is called directly because the constructor guarantees it is non-null. Each
      // optional field uses a null-aware comparison: two nulls match, but a null and a value do
      // not.
      result = (this.screen.equals(that.screen()))
           && (this.contentType == null ? that.contentType() == null : this.contentType.equals(that.contentType()))
           && (this.socialTagCount == null ? that.socialTagCount() == null : this.socialTagCount.equals(that.socialTagCount()))
           && (this.socialSeenCount == null ? that.socialSeenCount() == null : this.socialSeenCount.equals(that.socialSeenCount()))
           && (this.socialLikeCount == null ? that.socialLikeCount() == null : this.socialLikeCount.equals(that.socialLikeCount()))
           && (this.socialCommentCount == null ? that.socialCommentCount() == null : this.socialCommentCount.equals(that.socialCommentCount()));
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= screen.hashCode();
    h *= 1000003;
    h ^= (contentType == null) ? 0 : contentType.hashCode();
    h *= 1000003;
    // A null field contributes 0, the same as Integer 0, so socialTagCount null and socialTagCount
    // 0 hash alike, but equals still tells them apart.
    h ^= (socialTagCount == null) ? 0 : socialTagCount.hashCode();
    h *= 1000003;
    h ^= (socialSeenCount == null) ? 0 : socialSeenCount.hashCode();
    h *= 1000003;
    h ^= (socialLikeCount == null) ? 0 : socialLikeCount.hashCode();
    h *= 1000003;
    h ^= (socialCommentCount == null) ? 0 : socialCommentCount.hashCode();
    return h;
  }

  /**
   * Values are read in the order writeToParcel writes them. Because this delegates to the checking
   * constructor, a parcel carrying a null screen throws NullPointerException instead of producing
   * an event.
   */
  private AutoParcel_ScreenshotTakenMixpanelEvent(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(screen);
    dest.writeValue(contentType);
    dest.writeValue(socialTagCount);
    dest.writeValue(socialSeenCount);
    dest.writeValue(socialLikeCount);
    dest.writeValue(socialCommentCount);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_ScreenshotTakenMixpanelEvent.class.getClassLoader();
  public static final Parcelable.Creator<AutoParcel_ScreenshotTakenMixpanelEvent> CREATOR
      = new Parcelable.Creator<AutoParcel_ScreenshotTakenMixpanelEvent>() {
    @Override
    public AutoParcel_ScreenshotTakenMixpanelEvent createFromParcel(Parcel in) {
      return new AutoParcel_ScreenshotTakenMixpanelEvent(in);
    }

    @Override
    public AutoParcel_ScreenshotTakenMixpanelEvent[] newArray(int size) {
      return new AutoParcel_ScreenshotTakenMixpanelEvent[size];
    }
  };

  /**
   * The builder keeps its values between calls; each build() creates a new event from the current
   * values, so one builder can produce several events.
   */
  static final class Builder implements ScreenshotTakenMixpanelEvent.Builder {
    private String screen;
    private String contentType;
    private Integer socialTagCount;
    private Integer socialSeenCount;
    private Integer socialLikeCount;
    private Integer socialCommentCount;
    /**
     * Bit 0 records whether screen has been set, even to null; the optional properties have no
     * bit.
     */
    private final BitSet set$ = new BitSet();

    @Override
    public ScreenshotTakenMixpanelEvent.Builder screen(String screen) {
      this.screen = screen;
      this.set$.set(0);
      return this;
    }

    @Override
    public ScreenshotTakenMixpanelEvent.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    @Override
    public ScreenshotTakenMixpanelEvent build() {
      // With a single required property, a cardinality below 1 means bit 0 is clear. The loop then
      // appends " screen", giving the message "Missing required properties: screen".
      String missing = "";
      if (this.set$.cardinality() < 1) {
        String[] propertyNames = {"screen"};
        for (int i = 0; i < 1; i++) {
          if (!this.set$.get(i)) {
            missing += " " + propertyNames[i];
          }
        }
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      AutoParcel_ScreenshotTakenMixpanelEvent model = new AutoParcel_ScreenshotTakenMixpanelEvent(
        screen, contentType, socialTagCount, socialSeenCount, socialLikeCount, socialCommentCount);
      return model;
    }
  }

}
