package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger MembersInjector that fills a PhoneLoginActivity's 3.x fields from eight providers. The
 * first seven go to fields handled through TimehopActivity_MembersInjector, the last is the intro
 * steps' stat client. (The 4.x activity has none of the 3.x step-by-step host's other fields: its
 * own members come from its OnboardingComponent.) The providers are kept, not their values, so one
 * injector can serve many activity instances, and every injectMembers call asks each provider
 * again.
 */
public final class PhoneLoginActivity_MembersInjector implements MembersInjector<PhoneLoginActivity> {
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<StatHatClient> statHatClientProvider;

  /**
   * The asserts only run when the JVM has assertions enabled. Without that, a null provider is
   * accepted here and fails later with a NullPointerException on the first injectMembers call, not
   * at construction.
   */
  public PhoneLoginActivity_MembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<StatHatClient> statHatClientProvider) {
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
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;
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
    // class's own field is set.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    instance.statHatClient = statHatClientProvider.get();
  }

  /**
   * Arguments are passed strictly by position. mainSchedulerProvider and ioSchedulerProvider are
   * both Provider<Scheduler>: swapping them still compiles and only shows at runtime.
   */
  public static MembersInjector<PhoneLoginActivity> create(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<StatHatClient> statHatClientProvider) {
    return new PhoneLoginActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider, statHatClientProvider);
  }
}
