/*
 * Fills every injected field of a GoogleAuthActivity: first the seven TimehopActivity fields, then
 * the four TimehopLoggedInActivity fields, then googleAuthHelper. injectMembers works from the
 * base class outward and reuses the static helpers of the two parent injectors. The exceptions are
 * timehopSession and isLimitedSession, which are public and are assigned directly. The constructor
 * only stores the twelve Providers. Unlike the activity-level injectors, it has no null asserts
 * and no create factory, and its fields are not final.
 */
package com.timehop.ui.activity.base;

import android.view.inputmethod.InputMethodManager;

import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.preferences.Property;
import com.timehop.ui.ActivityFrame;
import com.timehop.utilities.GoogleAuthHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class GoogleAuthActivity_MembersInjector implements MembersInjector<GoogleAuthActivity> {
  private Provider<GoogleAuthHelper> googleAuthHelperProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private Provider<ActivityFrame> activityFrameProvider;

  private Provider<InputMethodManager> inputManagerProvider;

  private Provider<TimehopBaseApplication> timehopApplicationProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<TimehopSession> timehopSessionProvider;

  /**
   * Supplies a boxed Boolean that is unboxed into the primitive isLimitedSession field, so a null
   * value from this Provider throws NullPointerException during injection.
   */
  private Provider<Boolean> isLimitedSessionProvider;

  private Provider<Property<Boolean>> introCompletePropertyProvider;

  private Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  public GoogleAuthActivity_MembersInjector(
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TimehopSession> timehopSessionProvider,
      Provider<Boolean> isLimitedSessionProvider,
      Provider<Property<Boolean>> introCompletePropertyProvider,
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider) {
    this.googleAuthHelperProvider = googleAuthHelperProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.activityFrameProvider = activityFrameProvider;
    this.inputManagerProvider = inputManagerProvider;
    this.timehopApplicationProvider = timehopApplicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.timehopSessionProvider = timehopSessionProvider;
    this.isLimitedSessionProvider = isLimitedSessionProvider;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public void injectMembers(GoogleAuthActivity instance) {
    // Checked before any Provider.get(), so a null target leaves every Provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order runs base-class fields first, then logged-in fields, then this class's own field.
    // Each step calls get() on exactly one Provider.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(instance, sessionStoreProvider);
    // Goes through this class's own static helper, the same entry point an injector for a further
    // subclass would call, so both paths set the field the same way.
    GoogleAuthActivity_MembersInjector.injectGoogleAuthHelper(instance, googleAuthHelperProvider);
  }

  /**
   * Calls get() once and writes the result into the package-private googleAuthHelper field. The
   * instance is not checked here, so a null instance throws NullPointerException on the
   * assignment.
   */
  public static void injectGoogleAuthHelper(GoogleAuthActivity instance, Provider<GoogleAuthHelper> googleAuthHelperProvider) {
    instance.googleAuthHelper = googleAuthHelperProvider.get();
  }
}
