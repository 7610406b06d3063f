/*
 * Contract for the retro-video-watched event, sent only for users whose userId % 1000 is 0, or for
 * admins.
 */
package com.timehop.mixpanel;

import android.os.Parcelable;

@MixpanelEvent(
    eventName = "Retro Video Watched",
    sampling = MixpanelEvent.Cohort.MICRO,
    cohorts = {0})
public abstract class RetrovideoWatchedMixpanelEvent implements Parcelable {

  // The four values are passed by position, without checks, so the argument order must match the
  // constructor's parameter order.
  public static RetrovideoWatchedMixpanelEvent newIntance(
      int secondsWatched, int issueDate, boolean videoFinishedLoading, boolean sound) {
    return new AutoParcel_RetrovideoWatchedMixpanelEvent(
        secondsWatched, issueDate, videoFinishedLoading, sound);
  }

  public abstract int secondsWatched() ;

  public abstract int issueDate() ;

  public abstract boolean videoFinishedLoading() ;

  public abstract boolean sound() ;
}
