/*
 * Injects a SettingsActivity's 27 dependencies from 27 providers stored at construction. Ten go
 * through static helpers that receive the Provider itself: seven on
 * TimehopActivity_MembersInjector, two on TimehopLoggedInActivity_MembersInjector and one on
 * GoogleAuthActivity_MembersInjector. The other seventeen are assigned directly from get().
 * injectMembers works in a fixed order: first the TimehopActivity helpers, then timehopSession and
 * isLimitedSession, then the other two helper groups, and last the activity's own fields.
 * Providers rather than values are held, so one injector can fill any number of activities and
 * each call asks every provider again.
 */
package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.facebook.login.LoginManager;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ContentSourceConnector;
import com.timehop.data.ObjectStore;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.api.ContentSourceClient;
import com.timehop.data.api.SignInClient;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.api.TimehopService;
import com.timehop.data.api.TimehopUserClient;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.preferences.Property;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.network.UrlHelper;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.GoogleAuthActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity_MembersInjector;
import com.timehop.ui.eventhandler.SettingsButtonEventHandler;
import com.timehop.utilities.FacebookSessionValidator;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.SessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * timehopSession and isLimitedSession hold whatever these providers return at injection time.
   * Nothing here refreshes them until injectMembers runs again on the same activity.
   */
  private final Provider<TimehopSession> timehopSessionProvider;

  private final Provider<Boolean> isLimitedSessionProvider;

  /**
   * Shares its type with forceRefreshPropertyProvider. The two are told apart only by their
   * position in the constructor and in create.
   */
  private final Provider<Property<Boolean>> introCompletePropertyProvider;

  /**
   * Supplies the store of TimehopSession objects, not a session itself. It goes through the
   * TimehopLoggedInActivity_MembersInjector helper, while the single TimehopSession from
   * timehopSessionProvider is assigned directly to the activity.
   */
  private final Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  private final Provider<GoogleAuthHelper> googleAuthHelperProvider;

  private final Provider<TimehopLegacyService> timehopLegacyServiceProvider;

  private final Provider<TimehopService> timehopServiceProvider;

  private final Provider<ContentSourceDataStore> dataStoreProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<UrlHelper> urlHelperProvider;

  private final Provider<MixpanelClient> mixpanelClientProvider;

  private final Provider<StatHatClient> statHatClientProvider;

  private final Provider<Property<Boolean>> forceRefreshPropertyProvider;

  private final Provider<FacebookSessionValidator> facebookSessionValidatorProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SignInClient> signInClientProvider;

  private final Provider<ContentSourceConnector> contentSourceConnectorProvider;

  private final Provider<ContentSourceClient> contentSourceClientProvider;

  private final Provider<SettingsButtonEventHandler> buttonEventHandlerProvider;

  private final Provider<TimehopUserClient> userClientProvider;

  /**
   * Keeps the 27 providers in parameter order and calls none of them. The asserts run only when
   * the JVM has assertions enabled. Without them a null provider is stored, and for a directly
   * assigned field it fails with a NullPointerException at its get() call in injectMembers.
   */
  public SettingsActivity_MembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider, Provider<Boolean> isLimitedSessionProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<GoogleAuthHelper> googleAuthHelperProvider, Provider<TimehopLegacyService> timehopLegacyServiceProvider, Provider<TimehopService> timehopServiceProvider, Provider<ContentSourceDataStore> dataStoreProvider, Provider<SessionHelper> sessionHelperProvider, Provider<UrlHelper> urlHelperProvider, Provider<MixpanelClient> mixpanelClientProvider, Provider<StatHatClient> statHatClientProvider, Provider<Property<Boolean>> forceRefreshPropertyProvider, Provider<FacebookSessionValidator> facebookSessionValidatorProvider, Provider<LoginManager> loginManagerProvider, Provider<SignInClient> signInClientProvider, Provider<ContentSourceConnector> contentSourceConnectorProvider, Provider<ContentSourceClient> contentSourceClientProvider, Provider<SettingsButtonEventHandler> buttonEventHandlerProvider, Provider<TimehopUserClient> userClientProvider) {
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert activityFrameProvider != null;
    this.activityFrameProvider = activityFrameProvider;
    assert inputManagerProvider != null;
    this.inputManagerProvider = inputManagerProvider;
    assert timehopApplicationProvider != null;
    this.timehopApplicationProvider = timehopApplicationProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert timehopSessionProvider != null;
    this.timehopSessionProvider = timehopSessionProvider;
    assert isLimitedSessionProvider != null;
    this.isLimitedSessionProvider = isLimitedSessionProvider;
    assert introCompletePropertyProvider != null;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert googleAuthHelperProvider != null;
    this.googleAuthHelperProvider = googleAuthHelperProvider;
    assert timehopLegacyServiceProvider != null;
    this.timehopLegacyServiceProvider = timehopLegacyServiceProvider;
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert sessionHelperProvider != null;
    this.sessionHelperProvider = sessionHelperProvider;
    assert urlHelperProvider != null;
    this.urlHelperProvider = urlHelperProvider;
    assert mixpanelClientProvider != null;
    this.mixpanelClientProvider = mixpanelClientProvider;
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;
    assert forceRefreshPropertyProvider != null;
    this.forceRefreshPropertyProvider = forceRefreshPropertyProvider;
    assert facebookSessionValidatorProvider != null;
    this.facebookSessionValidatorProvider = facebookSessionValidatorProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert signInClientProvider != null;
    this.signInClientProvider = signInClientProvider;
    assert contentSourceConnectorProvider != null;
    this.contentSourceConnectorProvider = contentSourceConnectorProvider;
    assert contentSourceClientProvider != null;
    this.contentSourceClientProvider = contentSourceClientProvider;
    assert buttonEventHandlerProvider != null;
    this.buttonEventHandlerProvider = buttonEventHandlerProvider;
    assert userClientProvider != null;
    this.userClientProvider = userClientProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity is rejected before any provider is used, so no get() runs and no helper is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each of these seven calls passes the Provider object, not its value, so the moment get()
    // happens for these fields is decided inside TimehopActivity_MembersInjector. The direct
    // assignments below call get() on the spot.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // Injection is not atomic. If any provider from here on throws, the exception leaves
    // injectMembers: the fields already written stay set and every later field keeps its prior
    // value. Placing these two reads before the logged-in helpers means they are made even if
    // those helpers fail.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    // The two Property<Boolean> providers reach different fields by different routes:
    // introCompleteProperty through this helper, forceRefreshProperty by direct assignment further
    // down.
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(instance, sessionStoreProvider);
    // This is the only dependency routed through GoogleAuthActivity_MembersInjector.
    GoogleAuthActivity_MembersInjector.injectGoogleAuthHelper(instance, googleAuthHelperProvider);
    // From here to the end each field is assigned straight from get(), in the same order the
    // providers are declared. Whether two injections share an object depends on the binding: a
    // scoped binding hands back the same instance, while an unscoped one builds a new one per
    // call.
    instance.timehopLegacyService = timehopLegacyServiceProvider.get();
    instance.timehopService = timehopServiceProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.sessionHelper = sessionHelperProvider.get();
    instance.urlHelper = urlHelperProvider.get();
    instance.mixpanelClient = mixpanelClientProvider.get();
    instance.statHatClient = statHatClientProvider.get();
    // Receives the second Property<Boolean>. Swapping it with introCompletePropertyProvider when
    // building the injector still compiles and only shows as wrong behavior at runtime.
    instance.forceRefreshProperty = forceRefreshPropertyProvider.get();
    instance.facebookSessionValidator = facebookSessionValidatorProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.signInClient = signInClientProvider.get();
    instance.contentSourceConnector = contentSourceConnectorProvider.get();
    instance.contentSourceClient = contentSourceClientProvider.get();
    instance.buttonEventHandler = buttonEventHandlerProvider.get();
    // This is the last write; once it runs, every directly assigned field holds a value from this
    // injection.
    instance.userClient = userClientProvider.get();
  }

  /**
   * Forwards to the constructor unchanged, and arguments bind strictly by position. Two pairs
   * share a type: mainSchedulerProvider with ioSchedulerProvider, and
   * introCompletePropertyProvider with forceRefreshPropertyProvider. A swap inside either pair
   * still compiles.
   */
  public static MembersInjector<SettingsActivity> create(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider, Provider<Boolean> isLimitedSessionProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<GoogleAuthHelper> googleAuthHelperProvider, Provider<TimehopLegacyService> timehopLegacyServiceProvider, Provider<TimehopService> timehopServiceProvider, Provider<ContentSourceDataStore> dataStoreProvider, Provider<SessionHelper> sessionHelperProvider, Provider<UrlHelper> urlHelperProvider, Provider<MixpanelClient> mixpanelClientProvider, Provider<StatHatClient> statHatClientProvider, Provider<Property<Boolean>> forceRefreshPropertyProvider, Provider<FacebookSessionValidator> facebookSessionValidatorProvider, Provider<LoginManager> loginManagerProvider, Provider<SignInClient> signInClientProvider, Provider<ContentSourceConnector> contentSourceConnectorProvider, Provider<ContentSourceClient> contentSourceClientProvider, Provider<SettingsButtonEventHandler> buttonEventHandlerProvider, Provider<TimehopUserClient> userClientProvider) {
    return new SettingsActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider, timehopSessionProvider, isLimitedSessionProvider, introCompletePropertyProvider, sessionStoreProvider, googleAuthHelperProvider, timehopLegacyServiceProvider, timehopServiceProvider, dataStoreProvider, sessionHelperProvider, urlHelperProvider, mixpanelClientProvider, statHatClientProvider, forceRefreshPropertyProvider, facebookSessionValidatorProvider, loginManagerProvider, signInClientProvider, contentSourceConnectorProvider, contentSourceClientProvider, buttonEventHandlerProvider, userClientProvider);
  }
}
