/*
 * Holds the outcome of each account-linking step and a few flags from sign-up as an immutable
 * value, with the implementation and Parcelable support coming from the AutoParcel-generated
 * AutoParcel_CompletedSignupMixpanelEvent class. Instances are made only through the Builder, and
 * the annotation tags the type with its event name and the MAJOR sampling cohort.
 */
package com.timehop.analytics.mixpanel;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

@MixpanelEvent(cohorts = 0, eventName="Completed Signup", sampling = MixpanelEvent.Cohort.MAJOR)
@AutoParcel
public abstract class CompletedSignupMixpanelEvent implements Parcelable {

  public static CompletedSignupMixpanelEvent.Builder builder() {
    return new com.timehop.analytics.mixpanel.AutoParcel_CompletedSignupMixpanelEvent.Builder();
  }

  /**
   * Returns a builder pre-filled with every value of key, so a caller can copy an existing event,
   * change some fields, then call build.
   */
  public static CompletedSignupMixpanelEvent.Builder builder(CompletedSignupMixpanelEvent key) {
    return new com.timehop.analytics.mixpanel.AutoParcel_CompletedSignupMixpanelEvent.Builder(key);
  }

  public abstract Status facebook();
  public abstract boolean facebookConflict();
  public abstract Status twitter();
  public abstract Status sms();
  public abstract Status foursquare();
  public abstract Status instagram();
  public abstract Status google();
  public abstract boolean googlePhotos();

  public abstract Status localPhotos();
  public abstract Status dropbox();

  public abstract boolean international();

  public abstract String userType();
  public abstract boolean newUser();

  @AutoParcel.Builder
  public interface Builder {
    Builder facebook(Status status);
    Builder facebookConflict(boolean facebookConflict);
    Builder twitter(Status status);
    Builder sms(Status status);
    Builder foursquare(Status status);
    Builder instagram(Status status);
    Builder google(Status status);
    Builder googlePhotos(boolean b);

    Builder localPhotos(Status status);
    Builder dropbox(Status status);

    Builder international(boolean isInternational);

    Builder userType(String userType);
    Builder newUser(boolean newUser);

    CompletedSignupMixpanelEvent build();
  }

  /**
   * Tracking status for linking accounts.
   */
  public enum Status {
    /**
     * connect, skip and error are the three outcomes that each per-service Status getter can
     * report.
     */
    connect,
    skip,
    error
  }
}
