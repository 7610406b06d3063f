/*
 * Injects into TeamActivity only the seven fields it inherits from TimehopActivity. The Providers
 * are captured once, by the constructor or by the forwarding create factory. Each injectMembers
 * call then delegates every field to a static helper on TimehopActivity_MembersInjector, which
 * calls get() on its Provider and assigns the result. TeamActivity contributes no fields of its
 * own to this injection.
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

public final class TeamActivity_MembersInjector implements MembersInjector<TeamActivity> {
  /**
   * The main and io Providers share the type Provider<Scheduler>, so create and the constructor
   * must receive them in that order. Reversed arguments compile and swap the schedulers without
   * any error.
   */
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;
  private final Provider<ActivityFrame> activityFrameProvider;
  private final Provider<InputMethodManager> inputManagerProvider;
  private final Provider<TimehopBaseApplication> timehopApplicationProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TeamActivity_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The null checks take effect only with assertions enabled. When they are disabled, a null
    // Provider is accepted here and fails with a NullPointerException at the first injection.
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

  public static MembersInjector<TeamActivity> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TeamActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TeamActivity instance) {
    // The null check comes before any get(), so no Provider is consulted for a call that cannot
    // complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line fetches one value per call. With an unscoped binding, every injected activity
    // therefore gets its own object.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
  }
}
