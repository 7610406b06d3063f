/*
 * Contract for the screenshot event, sent for users whose userId % 10 is 0, or for admins; its
 * builder accepts only screen and content type.
 */
package com.timehop.mixpanel;

import android.os.Parcelable;
import android.support.annotation.Nullable;

@MixpanelEvent(
    eventName = "Took screenshot",
    sampling = MixpanelEvent.Cohort.MAJOR,
    cohorts = {0})
public abstract class ScreenshotTakenMixpanelEvent implements Parcelable {

  public enum ScreenType {
    Day, Lightbox, DiscussionDetail, Share, Interactions, Webview, Bacon, Gallery, InstagramLikesComments
  }

  public static Builder builder() { return new AutoParcel_ScreenshotTakenMixpanelEvent.Builder(); }

  public abstract String screen() ;

  @Nullable public abstract String contentType() ;

  @Nullable public abstract Integer socialTagCount() ;

  @Nullable public abstract Integer socialSeenCount() ;

  @Nullable public abstract Integer socialLikeCount() ;

  @Nullable public abstract Integer socialCommentCount() ;

  public interface Builder {
    /**
     * Required: build() throws IllegalStateException if this was never called, and
     * NullPointerException if it was given null.
     */
    Builder screen(String type) ;

    Builder contentType(String contentType) ;

    ScreenshotTakenMixpanelEvent build() ;
  }
}
