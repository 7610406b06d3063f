/*
 * Fills all eleven injected fields of a TimehopLoggedInActivity: the seven inherited from
 * TimehopActivity, plus its own session, limited-session flag, intro-complete property and session
 * store. injectMembers writes each field directly from its Provider, base-class fields first,
 * without calling the TimehopActivity_MembersInjector helpers. GoogleAuthActivity_MembersInjector
 * uses both static helpers here. The constructor only stores Providers and does no null checks, so
 * a null Provider shows up as a NullPointerException at the first injection.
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

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class TimehopLoggedInActivity_MembersInjector implements MembersInjector<TimehopLoggedInActivity> {
  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private Provider<ActivityFrame> activityFrameProvider;

  private Provider<InputMethodManager> inputManagerProvider;

  private Provider<TimehopBaseApplication> timehopApplicationProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<TimehopSession> timehopSessionProvider;

  /**
   * Yields a Boolean that is unboxed when assigned to the primitive isLimitedSession, so a null
   * value throws NullPointerException.
   */
  private Provider<Boolean> isLimitedSessionProvider;

  private Provider<Property<Boolean>> introCompletePropertyProvider;

  private Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  public TimehopLoggedInActivity_MembersInjector(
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
  public void injectMembers(TimehopLoggedInActivity instance) {
    // The null check comes before any Provider.get(), so a failed call consumes no values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.ioScheduler = ioSchedulerProvider.get();
    instance.callbackManager = callbackManagerProvider.get();
    instance.activityFrame = activityFrameProvider.get();
    instance.inputManager = inputManagerProvider.get();
    instance.timehopApplication = timehopApplicationProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    // GoogleAuthActivity_MembersInjector also assigns these two public fields directly. A change
    // in how they are filled must be mirrored there.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    instance.introCompleteProperty = introCompletePropertyProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
  }

  /**
   * One get() per call, written into the package-private field. Subclass injectors call this only
   * after the base-class fields are set.
   */
  public static void injectIntroCompleteProperty(TimehopLoggedInActivity instance, Provider<Property<Boolean>> introCompletePropertyProvider) {
    instance.introCompleteProperty = introCompletePropertyProvider.get();
  }

  /**
   * Fills the session store in the same way. TimehopLoggedInActivity observes this store from
   * onResume, so it must be set before the activity resumes.
   */
  public static void injectSessionStore(TimehopLoggedInActivity instance, Provider<ObjectStore<TimehopSession>> sessionStoreProvider) {
    instance.sessionStore = sessionStoreProvider.get();
  }
}
