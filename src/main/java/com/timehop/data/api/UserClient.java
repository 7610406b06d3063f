/*
 * Records the signed-in user. setCurrentUser stores the user's services through the injected
 * ServiceDataSource, writes the user id as text to the TimehopId preference and the creation time
 * to the CohortDate preference. It then tags crash reports with the same id and asks the
 * application to set up Mixpanel.
 */
package com.timehop.data.api;

import com.crashlytics.android.Crashlytics;
import com.timehop.TimehopApplication;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.model.User;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.CohortDate;
import com.timehop.data.qualifiers.TimehopId;

import javax.inject.Inject;

public class UserClient {
  private final Property<String> mTimehopIdPref;
  private final Property<Long> mCohortDatePref;
  private final ServiceDataSource mServiceDataSource;

  @Inject public UserClient(@TimehopId Property<String> timehopIdPref,
      ServiceDataSource serviceDataSource, @CohortDate Property<Long> cohortDatePref) {

    mTimehopIdPref = timehopIdPref;
    mCohortDatePref = cohortDatePref;
    mServiceDataSource = serviceDataSource;
  }

  public void setCurrentUser(User user) {
    mServiceDataSource.setServices(user.getServices());

    String userId = String.valueOf(user.getId());
    mTimehopIdPref.set(userId);
    mCohortDatePref.set(user.getCreatedAt());
    Crashlytics.setUserIdentifier(userId);
    TimehopApplication.getInstance().setupMixpanel();
  }
}
