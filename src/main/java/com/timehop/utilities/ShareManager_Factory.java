/*
 * Dagger factory that builds a ShareManager from four providers each time get is called. One
 * provider supplies the TimehopLoggedInActivity that the share intents and dialogs are started
 * from, so the factory can only be used where such an activity is available.
 */
package com.timehop.utilities;

import com.facebook.login.LoginManager;
import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareManager_Factory implements Factory<ShareManager> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TimehopBaseApplication> applicationProvider;

  private final Provider<TimehopLoggedInActivity> activityProvider;

  public ShareManager_Factory(Provider<LoginManager> loginManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopBaseApplication> applicationProvider, Provider<TimehopLoggedInActivity> activityProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, when get calls it.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ShareManager get() {  
    // A new ShareManager on every call, bound to whatever activity the activity provider returns
    // at that moment.
    return new ShareManager(loginManagerProvider.get(), analyticsManagerProvider.get(), applicationProvider.get(), activityProvider.get());
  }

  public static Factory<ShareManager> create(Provider<LoginManager> loginManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopBaseApplication> applicationProvider, Provider<TimehopLoggedInActivity> activityProvider) {  
      return new ShareManager_Factory(loginManagerProvider, analyticsManagerProvider, applicationProvider, activityProvider);
  }
}
