package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.LoginState;
import com.timehop.data.preferences.Property;
import com.timehop.device.EmailAddressReader;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.utilities.MediaStoreReader;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger MembersInjector that fills a PhoneLoginActivity's fields from sixteen providers. The
 * first seven go to fields handled through TimehopActivity_MembersInjector, and the other nine are
 * assigned directly. The providers are kept, not their values, so one injector can serve many
 * activity instances, and every injectMembers call asks each provider again.
 */
public final class PhoneLoginActivity_MembersInjector implements MembersInjector<PhoneLoginActivity> {
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Boolean> gmsAvailableProvider;

  private final Provider<ContentSourceDataStore> contentSourceDataStoreProvider;

  private final Provider<TimehopLegacyService> timehopLegacyServiceProvider;

  private final Provider<StatHatClient> statHatClientProvider;

  private final Provider<MediaStoreReader> mediaStoreReaderProvider;

  private final Provider<EmailAddressReader> emailAddressReaderProvider;

  private final Provider<Property<Boolean>> introCompletePropertyProvider;

  private final Provider<Property<Boolean>> facebookLoginPropertyProvider;

  private final Provider<ObjectStore<LoginState>> loginStateStoreProvider;

  /**
   * The asserts only run when the JVM has assertions enabled. Without that, a null provider is
   * accepted here and fails later with a NullPointerException on the first injectMembers call, not
   * at construction.
   */
  public PhoneLoginActivity_MembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Boolean> gmsAvailableProvider, Provider<ContentSourceDataStore> contentSourceDataStoreProvider, Provider<TimehopLegacyService> timehopLegacyServiceProvider, Provider<StatHatClient> statHatClientProvider, Provider<MediaStoreReader> mediaStoreReaderProvider, Provider<EmailAddressReader> emailAddressReaderProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<Property<Boolean>> facebookLoginPropertyProvider, Provider<ObjectStore<LoginState>> loginStateStoreProvider) {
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
    assert gmsAvailableProvider != null;
    this.gmsAvailableProvider = gmsAvailableProvider;
    assert contentSourceDataStoreProvider != null;
    this.contentSourceDataStoreProvider = contentSourceDataStoreProvider;
    assert timehopLegacyServiceProvider != null;
    this.timehopLegacyServiceProvider = timehopLegacyServiceProvider;
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;
    assert mediaStoreReaderProvider != null;
    this.mediaStoreReaderProvider = mediaStoreReaderProvider;
    assert emailAddressReaderProvider != null;
    this.emailAddressReaderProvider = emailAddressReaderProvider;
    assert introCompletePropertyProvider != null;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
    assert facebookLoginPropertyProvider != null;
    this.facebookLoginPropertyProvider = facebookLoginPropertyProvider;
    assert loginStateStoreProvider != null;
    this.loginStateStoreProvider = loginStateStoreProvider;
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    // The check comes before any assignment, so a null instance fails without any provider being
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive the Provider itself rather than a value. When get() is called for
    // these seven fields is decided inside TimehopActivity_MembersInjector. They run before this
    // class's own fields are set.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // From here on, each field keeps the value returned at injection time. The provider is not
    // consulted again, so a later change behind gmsAvailableProvider or the other providers is not
    // seen by this instance.
    instance.gmsAvailable = gmsAvailableProvider.get();
    instance.contentSourceDataStore = contentSourceDataStoreProvider.get();
    instance.timehopLegacyService = timehopLegacyServiceProvider.get();
    instance.statHatClient = statHatClientProvider.get();
    instance.mediaStoreReader = mediaStoreReaderProvider.get();
    instance.emailAddressReader = emailAddressReaderProvider.get();
    // introCompleteProperty and facebookLoginProperty share the type Property<Boolean>. Only the
    // provider bound to each name keeps them apart.
    instance.introCompleteProperty = introCompletePropertyProvider.get();
    instance.facebookLoginProperty = facebookLoginPropertyProvider.get();
    instance.loginStateStore = loginStateStoreProvider.get();
  }

  /**
   * Arguments are passed strictly by position. mainSchedulerProvider and ioSchedulerProvider are
   * both Provider<Scheduler>, and the two Property<Boolean> providers share a type too. Swapping
   * either pair still compiles and only shows at runtime.
   */
  public static MembersInjector<PhoneLoginActivity> create(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Boolean> gmsAvailableProvider, Provider<ContentSourceDataStore> contentSourceDataStoreProvider, Provider<TimehopLegacyService> timehopLegacyServiceProvider, Provider<StatHatClient> statHatClientProvider, Provider<MediaStoreReader> mediaStoreReaderProvider, Provider<EmailAddressReader> emailAddressReaderProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<Property<Boolean>> facebookLoginPropertyProvider, Provider<ObjectStore<LoginState>> loginStateStoreProvider) {
    return new PhoneLoginActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider, gmsAvailableProvider, contentSourceDataStoreProvider, timehopLegacyServiceProvider, statHatClientProvider, mediaStoreReaderProvider, emailAddressReaderProvider, introCompletePropertyProvider, facebookLoginPropertyProvider, loginStateStoreProvider);
  }
}
