/*
 * Fills the injectable members of an EditThenAndNowActivity from thirteen providers held by the
 * injector. Members set through TimehopActivity_MembersInjector and
 * TimehopLoggedInActivity_MembersInjector are passed to those classes' static helpers together
 * with their provider. The timehopSession and isLimitedSession fields and the activity's share
 * manager and snacker are assigned directly from get(). The steps run in a fixed order: the
 * TimehopActivity helpers first, then the session fields, then the TimehopLoggedInActivity
 * helpers, then the share manager and snacker. The injector keeps no state besides its final
 * providers, so one instance can fill any number of activities.
 */
package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.preferences.Property;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity_MembersInjector;
import com.timehop.utilities.ShareManager;
import com.timehop.utilities.Snacker;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class EditThenAndNowActivity_MembersInjector implements MembersInjector<EditThenAndNowActivity> {
  /**
   * The two Scheduler providers have the same type, so only their position in the constructor and
   * create arguments tells them apart; swapping those arguments would swap the main and io
   * schedulers without any error.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TimehopSession> timehopSessionProvider;

  private final Provider<Boolean> isLimitedSessionProvider;

  private final Provider<Property<Boolean>> introCompletePropertyProvider;

  private final Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<Snacker> snackerProvider;

  /**
   * Providers are only stored here and never called, so building the injector creates no
   * dependency until injectMembers runs. The asserts check for null only when assertions are
   * enabled; without them a null provider is accepted.
   */
  public EditThenAndNowActivity_MembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider, Provider<Boolean> isLimitedSessionProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<ShareManager> shareManagerProvider, Provider<Snacker> snackerProvider) {  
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
      assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
      assert snackerProvider != null;
    this.snackerProvider = snackerProvider;
  }

  /**
   * Static factory that takes the arguments in the same order as the constructor. It adds no
   * checks or caching, so each call returns a new injector.
   */
  public static MembersInjector<EditThenAndNowActivity> create(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider, Provider<Boolean> isLimitedSessionProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<ShareManager> shareManagerProvider, Provider<Snacker> snackerProvider) {  
      return new EditThenAndNowActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider, timehopSessionProvider, isLimitedSessionProvider, introCompletePropertyProvider, sessionStoreProvider, shareManagerProvider, snackerProvider);
  }

  @Override
  public void injectMembers(EditThenAndNowActivity instance) {  
    // A null activity is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members handled by TimehopActivity_MembersInjector are given the provider rather than a
    // value, so when get() is called for them is decided by that class's helpers.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // These two fields are assigned directly, with one get() call each per injection. Whether
    // repeated injections see the same session object depends on how the provider is bound.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    // The intro-complete property and the session store also go through static helpers, here those
    // of TimehopLoggedInActivity_MembersInjector.
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(instance, sessionStoreProvider);
    // The activity's own share manager and snacker are set last, each from a fresh get() call.
    instance.shareManager = shareManagerProvider.get();
    instance.snacker = snackerProvider.get();
  }
}
