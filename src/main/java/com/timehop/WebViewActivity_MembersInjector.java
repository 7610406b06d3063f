package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.preferences.Property;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.ThirdPartyUrlHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Fills the injectable fields of a WebViewActivity from eleven providers. The first seven go
 * through TimehopActivity_MembersInjector, and the last four are assigned directly.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GoogleAuthHelper> googleAuthHelperProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  private final Provider<Property<Boolean>> contentSourceChangedPropertyProvider;

  private final Provider<ThirdPartyUrlHandler> urlHandlerProvider;

  public WebViewActivity_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<Property<Boolean>> contentSourceChangedPropertyProvider,
      Provider<ThirdPartyUrlHandler> urlHandlerProvider) {
    // assert runs only when assertions are enabled. Without them a null provider is kept and
    // surfaces as a NullPointerException inside injectMembers.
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
    assert googleAuthHelperProvider != null;
    this.googleAuthHelperProvider = googleAuthHelperProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert contentSourceChangedPropertyProvider != null;
    this.contentSourceChangedPropertyProvider = contentSourceChangedPropertyProvider;
    assert urlHandlerProvider != null;
    this.urlHandlerProvider = urlHandlerProvider;
  }

  /**
   * Adds nothing to the constructor. Argument order must match the constructor's, since several
   * parameters share a type and a swap would still compile.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<ContentSourceDataStore> contentSourceDataStoreProvider,
      Provider<Property<Boolean>> contentSourceChangedPropertyProvider,
      Provider<ThirdPartyUrlHandler> urlHandlerProvider) {
    return new WebViewActivity_MembersInjector(
        mainSchedulerProvider,
        ioSchedulerProvider,
        callbackManagerProvider,
        activityFrameProvider,
        inputManagerProvider,
        timehopApplicationProvider,
        analyticsManagerProvider,
        googleAuthHelperProvider,
        contentSourceDataStoreProvider,
        contentSourceChangedPropertyProvider,
        urlHandlerProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Fails before any field is set, so a null instance never triggers provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before the WebViewActivity fields below.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // Each get() runs on every injectMembers call, so injecting the same activity twice replaces
    // these fields with whatever the providers return at that time.
    instance.googleAuthHelper = googleAuthHelperProvider.get();
    instance.contentSourceDataStore = contentSourceDataStoreProvider.get();
    instance.contentSourceChangedProperty = contentSourceChangedPropertyProvider.get();
    instance.urlHandler = urlHandlerProvider.get();
  }
}
