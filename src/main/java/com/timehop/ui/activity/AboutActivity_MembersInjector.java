/*
 * Fills the seven dependency fields that AboutActivity inherits from TimehopActivity, through
 * Dagger's MembersInjector contract. The constructor, or the create factory that only forwards to
 * it, stores one javax.inject Provider per field. Each injectMembers call then passes every
 * Provider to the matching static helper on TimehopActivity_MembersInjector, and that helper does
 * the get() and the field write. AboutActivity gets none of its own fields here, only the
 * inherited ones.
 */
package com.timehop.ui.activity;

import android.view.inputmethod.InputMethodManager;

import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  /**
   * Both scheduler Providers have the type Provider<Scheduler>, so only argument position tells
   * main from io. Swapping the first two arguments of create or of the constructor still compiles
   * and silently swaps the schedulers.
   */
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;
  private final Provider<ActivityFrame> activityFrameProvider;
  private final Provider<InputMethodManager> inputManagerProvider;
  private final Provider<TimehopBaseApplication> timehopApplicationProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AboutActivity_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null Provider is
    // stored and surfaces later as a NullPointerException inside injectMembers.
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
  }

  public static MembersInjector<AboutActivity> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AboutActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null target is rejected before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper calls get() once per injection, so whether the activity receives a shared or a
    // fresh object depends on how the Provider is bound. The calls follow the constructor's
    // parameter order.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
  }
}
