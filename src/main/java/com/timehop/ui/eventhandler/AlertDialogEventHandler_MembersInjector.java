/*
 * Fills the analytics manager and session fields of an AlertDialogEventHandler from two providers.
 * `create` builds the injector, and `injectMembers` assigns both fields on a given instance.
 */
package com.timehop.ui.eventhandler;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.TimehopSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertDialogEventHandler_MembersInjector implements MembersInjector<AlertDialogEventHandler> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<TimehopSession> timehopSessionProvider;

  public AlertDialogEventHandler_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider) {  
      // This check runs only when Java assertions are enabled; otherwise a null provider fails
      // later inside `injectMembers`.
      assert analyticsManagerProvider != null;
      this.analyticsManagerProvider = analyticsManagerProvider;  
      assert timehopSessionProvider != null;
      this.timehopSessionProvider = timehopSessionProvider;  
  }

  public static MembersInjector<AlertDialogEventHandler> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider) {  
      return new AlertDialogEventHandler_MembersInjector(analyticsManagerProvider, timehopSessionProvider);
  }

  @Override
  public void injectMembers(AlertDialogEventHandler instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every injection, so whether handlers share one instance depends
    // on how the provider scopes it.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.timehopSession = timehopSessionProvider.get();
  }
}
