/*
 * A Dagger factory that builds a SettingsButtonEventHandler from one Provider per constructor
 * argument. create wraps the eight providers in a factory. Each get() call asks every provider for
 * a value and passes the values to the handler's constructor, so every call yields a new handler
 * instance. The providers must be given in the same order as the handler's constructor parameters.
 */
package com.timehop.ui.eventhandler;

import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.network.UrlHelper;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.utilities.SessionHelper;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class SettingsButtonEventHandler_Factory
    implements Factory<SettingsButtonEventHandler> {
  /**
   * One provider per handler constructor parameter, kept in the same order the constructor takes
   * them.
   */
  private final Provider<TimehopLoggedInActivity> activityProvider;
  private final Provider<UrlHelper> urlHelperProvider;
  private final Provider<TimehopLegacyService> legacyServiceProvider;
  private final Provider<SessionHelper> sessionHelperProvider;
  private final Provider<TimehopSession> sessionProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<ZendeskFeedbackConfiguration> zendeskConfigProvider;

  public SettingsButtonEventHandler_Factory(
      Provider<TimehopLoggedInActivity> activityProvider, Provider<UrlHelper> urlHelperProvider, Provider<TimehopLegacyService> legacyServiceProvider, Provider<SessionHelper> sessionHelperProvider, Provider<TimehopSession> sessionProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ZendeskFeedbackConfiguration> zendeskConfigProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider would surface later, on the first get().
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert urlHelperProvider != null;
    this.urlHelperProvider = urlHelperProvider;
    assert legacyServiceProvider != null;
    this.legacyServiceProvider = legacyServiceProvider;
    assert sessionHelperProvider != null;
    this.sessionHelperProvider = sessionHelperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert zendeskConfigProvider != null;
    this.zendeskConfigProvider = zendeskConfigProvider;
  }

  /**
   * Each argument comes from a fresh provider call, so the handler receives whatever the providers
   * return at that moment rather than values fixed when the factory was built.
   */
  @Override
  public SettingsButtonEventHandler get() {  
    // The io and main schedulers share the type Scheduler, so only their position tells them
    // apart. Swapping the sixth and seventh arguments would run the request and its callbacks on
    // the wrong schedulers.
    return new SettingsButtonEventHandler(
        activityProvider.get(), urlHelperProvider.get(), legacyServiceProvider.get(), sessionHelperProvider.get(), sessionProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(), zendeskConfigProvider.get());
  }

  /**
   * The static entry point used to obtain the factory. It only forwards the providers to the
   * constructor in the same order.
   */
  public static Factory<SettingsButtonEventHandler> create(
      Provider<TimehopLoggedInActivity> activityProvider, Provider<UrlHelper> urlHelperProvider, Provider<TimehopLegacyService> legacyServiceProvider, Provider<SessionHelper> sessionHelperProvider, Provider<TimehopSession> sessionProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ZendeskFeedbackConfiguration> zendeskConfigProvider) {  
    return new SettingsButtonEventHandler_Factory(
        activityProvider, urlHelperProvider, legacyServiceProvider, sessionHelperProvider, sessionProvider, ioSchedulerProvider, mainSchedulerProvider, zendeskConfigProvider);
  }
}
