/*
 * Declares the completed-signup event's properties and its builder contract; builder() starts
 * empty, while builder(source) starts from an existing event. Because @MixpanelEvent is
 * @Inherited, MixpanelClient finds the MAJOR/{0} sampling on the concrete subclass. It sends the
 * event only when userId % 10 is 0 (user 40 yes, user 41 no) or the user is an admin.
 */
package com.timehop.mixpanel;

import android.os.Parcelable;
import android.support.annotation.Nullable;

/** Tracks when a user completes signup */
@MixpanelEvent(
    eventName = "Completed Signup",
    sampling = MixpanelEvent.Cohort.MAJOR,
    cohorts = {0})
public abstract class CompletedSignupMixpanelEvent implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_CompletedSignupMixpanelEvent.Builder();
  }

  public static Builder builder(CompletedSignupMixpanelEvent source) {
    return new AutoParcel_CompletedSignupMixpanelEvent.Builder(source);
  }

  @Nullable
  public abstract String userType();

  @Nullable
  public abstract Status facebook();

  @Nullable
  public abstract Status instagram();

  @Nullable
  public abstract Status google();

  @Nullable
  public abstract Status twitter();

  @Nullable
  public abstract Status localPhotos();

  @Nullable
  public abstract Status foursquare();

  @Nullable
  public abstract Status dropbox();

  @Nullable
  public abstract Status sms();

  @Nullable
  public abstract boolean newUser();

  @Nullable
  public abstract boolean googlePhotos();

  @Nullable
  public abstract boolean international();

  @Nullable
  public abstract boolean facebookConflict();

  // Gson writes enum values by constant name, so these lowercase names are the strings sent to
  // Mixpanel; renaming a constant changes the reported value.
  public enum Status {
    connect,
    skip,
    error
  }

  public interface Builder {
    Builder userType(String userType);

    Builder facebook(Status status);

    Builder instagram(Status status);

    Builder google(Status status);

    Builder twitter(Status status);

    Builder localPhotos(Status status);

    Builder foursquare(Status status);

    Builder dropbox(Status status);

    Builder sms(Status status);

    Builder newUser(boolean newUser);

    Builder googlePhotos(boolean googlePhotos);

    Builder international(boolean international);

    Builder facebookConflict(boolean facebookConflict);

    CompletedSignupMixpanelEvent build();
  }
}
