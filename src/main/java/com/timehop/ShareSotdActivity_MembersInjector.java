/*
 * Fills the injected fields of an already constructed ShareSotdActivity from thirteen providers
 * captured at construction. injectMembers works in three stages. First, seven providers go to
 * TimehopActivity_MembersInjector's static helpers. Next, the logged-in base members are set
 * through two direct get() assignments and two TimehopLoggedInActivity_MembersInjector helpers.
 * The activity's own analytics, shareManager and snacker fields are filled last. Unlike the
 * ShareActivity injector, this one takes no image, asset, day-hash or issue providers.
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

public final class ShareSotdActivity_MembersInjector implements MembersInjector<ShareSotdActivity> {
  /**
   * main and io schedulers share the Provider<Scheduler> type, so only their parameter position in
   * the constructor and create keeps them apart.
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
   * Keeps the providers without calling them; nothing is built until injectMembers runs, and
   * arguments must arrive in exactly this order.
   */
  public ShareSotdActivity_MembersInjector(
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
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<Snacker> snackerProvider) {
    // These asserts are checked only when Java assertions are enabled; otherwise a null provider
    // is stored and fails once its get() is called.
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
   * Forwards its thirteen arguments unchanged to the constructor so the caller gets the result
   * typed as MembersInjector<ShareSotdActivity>.
   */
  public static MembersInjector<ShareSotdActivity> create(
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
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<Snacker> snackerProvider) {
    return new ShareSotdActivity_MembersInjector(
        mainSchedulerProvider,
        ioSchedulerProvider,
        callbackManagerProvider,
        activityFrameProvider,
        inputManagerProvider,
        timehopApplicationProvider,
        analyticsManagerProvider,
        timehopSessionProvider,
        isLimitedSessionProvider,
        introCompletePropertyProvider,
        sessionStoreProvider,
        shareManagerProvider,
        snackerProvider);
  }

  @Override
  public void injectMembers(ShareSotdActivity instance) {
    // A null target throws before any provider is used, leaving every provider uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection follows the class hierarchy from TimehopActivity down to this activity; the base
    // helpers receive the provider itself, not a value.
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
    // These two logged-in base fields are written directly from get() rather than through a
    // TimehopLoggedInActivity_MembersInjector helper.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(
        instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(
        instance, sessionStoreProvider);
    // analyticsManagerProvider was already handed to injectAnalyticsManager above; this second
    // get() yields the same object only if the provider returns one shared instance.
    instance.analytics = analyticsManagerProvider.get();
    // shareManager and snacker take whatever their providers return at this moment; the activity
    // does not see later values.
    instance.shareManager = shareManagerProvider.get();
    instance.snacker = snackerProvider.get();
  }
}
