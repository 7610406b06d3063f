package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Fills the fields of an existing VideoActivity. Only the seven TimehopActivity members are set;
 * there is no logged-in or activity-specific step.
 */
public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public VideoActivity_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is kept and fails later,
    // when its helper calls get().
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

  /**
   * Static factory mirroring the constructor's parameter order. The first two arguments share the
   * Provider<Scheduler> type, so a swap would compile unnoticed.
   */
  public static MembersInjector<VideoActivity> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new VideoActivity_MembersInjector(
        mainSchedulerProvider,
        ioSchedulerProvider,
        callbackManagerProvider,
        activityFrameProvider,
        inputManagerProvider,
        timehopApplicationProvider,
        analyticsManagerProvider);
  }

  /**
   * Throws on a null instance before any field is written, then runs the TimehopActivity helpers
   * in constructor order. Calling it again overwrites those fields.
   */
  @Override
  public void injectMembers(VideoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper is given the provider, not a value, so when get() is called is left to it.
    TimehopActivity_MembersInjector.injectMainScheduler(
        instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(
        instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(
        instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(
        instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(
        instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(
        instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider);
  }
}
