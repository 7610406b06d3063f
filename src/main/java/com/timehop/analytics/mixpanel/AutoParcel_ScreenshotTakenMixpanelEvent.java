/*
 * Holds an immutable screenshot-taken event with a required screen string, an optional contentType
 * and four optional Integer social counts. Only screen is guarded against null, by the constructor
 * and by the Builder's BitSet. The other five values may be null throughout equals, hashCode and
 * parcelling. writeToParcel and the Parcel constructor carry all six values in declaration order,
 * and CREATOR connects the Parcel path to Android.
 */
package com.timehop.analytics.mixpanel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ScreenshotTakenMixpanelEvent extends ScreenshotTakenMixpanelEvent {
  private final String screen;
  private final String contentType;
  private final Integer socialTagCount;
  private final Integer socialSeenCount;
  private final Integer socialLikeCount;
  private final Integer socialCommentCount;

  /**
   * Only screen is null-checked; a null screen throws NullPointerException here, whether it comes
   * from the Builder or from a Parcel.
   */
  private AutoParcel_ScreenshotTakenMixpanelEvent(
      String screen,
      String contentType,
      Integer socialTagCount,
      Integer socialSeenCount,
      Integer socialLikeCount,
      Integer socialCommentCount) {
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

  @Override public String screen() {
	    return screen;
	  }

  @Override public String contentType() {
	    return contentType;
	  }

  @Override public Integer socialTagCount() {
	    return socialTagCount;
	  }

  @Override public Integer socialSeenCount() {
	    return socialSeenCount;
	  }

  @Override public Integer socialLikeCount() {
	    return socialLikeCount;
	  }

  @Override public Integer socialCommentCount() {
	    return socialCommentCount;
	  }

  @Override public String toString() {
    return "ScreenshotTakenMixpanelEvent{"
        + "screen=" + screen + ", "
        + "contentType=" + contentType + ", "
        + "socialTagCount=" + socialTagCount + ", "
        + "socialSeenCount=" + socialSeenCount + ", "
        + "socialLikeCount=" + socialLikeCount + ", "
        + "socialCommentCount=" + socialCommentCount
        + "}";
  }

  /**
   * screen is compared without a null guard because the constructor forbids null. The optional
   * fields match when both sides are null or when equals holds.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ScreenshotTakenMixpanelEvent) {
      ScreenshotTakenMixpanelEvent that = (ScreenshotTakenMixpanelEvent) o;
      return (this.screen.equals(that.screen()))
          && (this.contentType == null ? that.contentType() == null : this.contentType.equals(that.contentType()))
          && (this.socialTagCount == null ? that.socialTagCount() == null : this.socialTagCount.equals(that.socialTagCount()))
          && (this.socialSeenCount == null ? that.socialSeenCount() == null : this.socialSeenCount.equals(that.socialSeenCount()))
          && (this.socialLikeCount == null ? that.socialLikeCount() == null : this.socialLikeCount.equals(that.socialLikeCount()))
          && (this.socialCommentCount == null ? that.socialCommentCount() == null : this.socialCommentCount.equals(that.socialCommentCount()));
    }
    return false;
  }

  /**
   * Null optional fields contribute 0. Example: screen "a" has hashCode 97, so the first step
   * gives 1 * 1000003 ^ 97 = 999970.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.screen.hashCode();
    h *= 1000003;
    h ^= (contentType == null) ? 0 : this.contentType.hashCode();
    h *= 1000003;
    h ^= (socialTagCount == null) ? 0 : this.socialTagCount.hashCode();
    h *= 1000003;
    h ^= (socialSeenCount == null) ? 0 : this.socialSeenCount.hashCode();
    h *= 1000003;
    h ^= (socialLikeCount == null) ? 0 : this.socialLikeCount.hashCode();
    h *= 1000003;
    h ^= (socialCommentCount == null) ? 0 : this.socialCommentCount.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_ScreenshotTakenMixpanelEvent> CREATOR = new Parcelable.Creator<AutoParcel_ScreenshotTakenMixpanelEvent>() {
	  @SuppressWarnings("unchecked") @Override
	  public AutoParcel_ScreenshotTakenMixpanelEvent createFromParcel(Parcel in) {
		return new AutoParcel_ScreenshotTakenMixpanelEvent(in);
	  }

	  @Override
	  public AutoParcel_ScreenshotTakenMixpanelEvent[] newArray(int size) {
		return new AutoParcel_ScreenshotTakenMixpanelEvent[size];
	  }
  };

  private static final ClassLoader CL = AutoParcel_ScreenshotTakenMixpanelEvent.class.getClassLoader();

  /**
   * Reads six values in the order writeToParcel writes them. A null count survives the round trip,
   * since writeValue records null and readValue returns it; a null screen is rejected by the
   * delegated constructor.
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

  /**
   * Any change to this order must be mirrored in the Parcel constructor, which reads by position.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
	  dest.writeValue(screen);
	  dest.writeValue(contentType);
	  dest.writeValue(socialTagCount);
	  dest.writeValue(socialSeenCount);
	  dest.writeValue(socialLikeCount);
	  dest.writeValue(socialCommentCount);
  }

  @Override public int describeContents() {
	  return 0;
  }

  static final class Builder implements ScreenshotTakenMixpanelEvent.Builder {
    private String screen;
    private String contentType;
    private Integer socialTagCount;
    private Integer socialSeenCount;
    private Integer socialLikeCount;
    private Integer socialCommentCount;

	/**
	 * Bit 0 marks that screen(...) was called; if it is clear, build() throws with the message
	 * "Missing required properties: screen".
	 */
	private final BitSet set$ = new BitSet();

    Builder() {
    }

    @Override public ScreenshotTakenMixpanelEvent.Builder screen(String screen) {
      this.screen = screen;
      set$.set(0);
      return this;
    }

    /**
     * contentType sets no bit, so it may be left unset or set to null without stopping build().
     */
    @Override public ScreenshotTakenMixpanelEvent.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    /**
     * Once screen is set, the remaining fields are passed as they stand, and any that are unset
     * are null.
     */
    @Override public ScreenshotTakenMixpanelEvent build() {
      if (set$.cardinality() < 1) {
          String[] NAMES = { "screen" };
          StringBuilder missing = new StringBuilder();
          for (int i = 0; i < 1; i++) {
              if (!set$.get(i)) {
                  missing.append(' ').append(NAMES[i]);
              }
          }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_ScreenshotTakenMixpanelEvent(
          this.screen,
          this.contentType,
          this.socialTagCount,
          this.socialSeenCount,
          this.socialLikeCount,
          this.socialCommentCount);
    }
  }

}
