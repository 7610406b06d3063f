/*
 * Describes a screenshot as an immutable AutoParcel value in which every property may be null. The
 * builder has setters only for contentType and screen, so the four social count properties cannot
 * be given values through it.
 */
package com.timehop.analytics.mixpanel;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

@MixpanelEvent(cohorts = 0, eventName = "Took screenshot", sampling = MixpanelEvent.Cohort.MAJOR)
@AutoParcel
public abstract class ScreenshotTakenMixpanelEvent implements Parcelable {

  public static Builder builder() {
    return new com.timehop.analytics.mixpanel.AutoParcel_ScreenshotTakenMixpanelEvent.Builder();
  }

  /**
   * Names the screens a screenshot can come from, but screen() is a plain String, so the type does
   * not enforce these names.
   */
  public enum ScreenType {
    Day,
    Lightbox,
    DiscussionDetail,
    Share,
    Interactions,
    Webview,
    Bacon
  }

  @Nullable
  public abstract String contentType();
  @Nullable public abstract String screen();
  @Nullable public abstract Integer socialLikeCount();
  @Nullable public abstract Integer socialCommentCount();
  @Nullable public abstract Integer socialSeenCount();
  @Nullable public abstract Integer socialTagCount();

  @AutoParcel.Builder
  public interface Builder {
    Builder contentType(String contentType);
    Builder screen(String screen);

    ScreenshotTakenMixpanelEvent build();
  }
}
