/*
 * Sets the seven dependency fields declared on TimehopActivity, such as the two rx Schedulers and
 * the analytics and input managers. For a plain TimehopActivity, injectMembers does the writes
 * inline. Each public static inject method writes one field, which lets the AboutActivity,
 * TeamActivity and GoogleAuthActivity injectors fill the inherited fields without creating this
 * class. Every field is filled by one Provider.get() per call.
 */
package com.timehop.ui.activity.base;

import android.view.inputmethod.InputMethodManager;

import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.ui.ActivityFrame;

import dagger.MembersInjector;

import com.timehop.session.SessionManager;

import javax.inject.Provider;

import rx.Scheduler;

public final class TimehopActivity_MembersInjector implements MembersInjector<TimehopActivity> {
  /**
   * This field and the next are both Provider<Scheduler>, so only constructor argument order keeps
   * main and io apart.
   */
  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private Provider<ActivityFrame> activityFrameProvider;

  private Provider<InputMethodManager> inputManagerProvider;

  private Provider<TimehopBaseApplication> timehopApplicationProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  public TimehopActivity_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.activityFrameProvider = activityFrameProvider;
    this.inputManagerProvider = inputManagerProvider;
    this.timehopApplicationProvider = timehopApplicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(TimehopActivity instance) {
    // Rejected before any get(), so no Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These inline assignments repeat the static helpers below. A change to how one field is
    // filled has to be made in both places, or subclass injection will differ from base injection.
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.ioScheduler = ioSchedulerProvider.get();
    instance.callbackManager = callbackManagerProvider.get();
    instance.activityFrame = activityFrameProvider.get();
    instance.inputManager = inputManagerProvider.get();
    instance.timehopApplication = timehopApplicationProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Calls get() on every run, so two injections may receive different Scheduler objects unless the
   * binding is scoped.
   */
  public static void injectMainScheduler(TimehopActivity instance, Provider<Scheduler> mainSchedulerProvider) {
    instance.mainScheduler = mainSchedulerProvider.get();
  }

  public static void injectIoScheduler(TimehopActivity instance, Provider<Scheduler> ioSchedulerProvider) {
    instance.ioScheduler = ioSchedulerProvider.get();
  }

  public static void injectCallbackManager(TimehopActivity instance, Provider<TimehopFacebookCallbackManager> callbackManagerProvider) {
    instance.callbackManager = callbackManagerProvider.get();
  }

  public static void injectActivityFrame(TimehopActivity instance, Provider<ActivityFrame> activityFrameProvider) {
    instance.activityFrame = activityFrameProvider.get();
  }

  public static void injectInputManager(TimehopActivity instance, Provider<InputMethodManager> inputManagerProvider) {
    instance.inputManager = inputManagerProvider.get();
  }

  public static void injectTimehopApplication(TimehopActivity instance, Provider<TimehopBaseApplication> timehopApplicationProvider) {
    instance.timehopApplication = timehopApplicationProvider.get();
  }

  public static void injectAnalyticsManager(TimehopActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /** The main version's session manager, the 4.x screens' base member. */
  public static void injectSessionManager(TimehopActivity instance, SessionManager sessionManager) {
    // Takes a ready SessionManager instead of a Provider, so no lookup happens here. injectMembers
    // above does not set sessionManager.
    instance.sessionManager = sessionManager;
  }
}
