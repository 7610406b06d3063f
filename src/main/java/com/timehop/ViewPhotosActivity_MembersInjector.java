/*
 * Fills the dependency fields of a ViewPhotosActivity from thirteen providers kept for the
 * injector's lifetime. The constructor, or the create factory, stores the providers once. Each
 * injectMembers call then hands inherited fields to the static helpers of
 * TimehopActivity_MembersInjector and TimehopLoggedInActivity_MembersInjector, and assigns the
 * activity's own fields directly. Three providers feed both an inherited field and a field of the
 * activity: the analytics manager, the IO scheduler and the limited-session flag. Each of these
 * three is therefore asked twice per injection.
 */
package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.api.IssueService;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.preferences.Property;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.joda.time.LocalDate;

import rx.Scheduler;

public final class ViewPhotosActivity_MembersInjector
    implements MembersInjector<ViewPhotosActivity> {
  /**
   * Providers are stored rather than their values, so every injection pulls results from them at
   * that moment; whether repeated calls return the same object depends on each provider.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TimehopSession> timehopSessionProvider;

  private final Provider<Boolean> limitedSessionProvider;

  private final Provider<Property<Boolean>> introCompletePropertyProvider;

  private final Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  private final Provider<LocalDate> localDateProvider;

  private final Provider<IssueService> issueClientProvider;

  /**
   * The parameter order must match create and the order callers pass them. The two Scheduler
   * providers share a type, so swapping the main and IO providers would still compile.
   */
  public ViewPhotosActivity_MembersInjector(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TimehopSession> timehopSessionProvider,
      Provider<Boolean> limitedSessionProvider,
      Provider<Property<Boolean>> introCompletePropertyProvider,
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<LocalDate> localDateProvider,
      Provider<IssueService> issueClientProvider) {
    // These assert statements run only when the JVM has assertions enabled. Without them a null
    // provider is stored and surfaces as a NullPointerException at its first get() during
    // injectMembers.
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
    assert limitedSessionProvider != null;
    this.limitedSessionProvider = limitedSessionProvider;
    assert introCompletePropertyProvider != null;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert localDateProvider != null;
    this.localDateProvider = localDateProvider;
    assert issueClientProvider != null;
    this.issueClientProvider = issueClientProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. It adds
   * nothing beyond the constructor, so the same argument order applies.
   */
  public static MembersInjector<ViewPhotosActivity> create(
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TimehopFacebookCallbackManager> callbackManagerProvider,
      Provider<ActivityFrame> activityFrameProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TimehopBaseApplication> timehopApplicationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TimehopSession> timehopSessionProvider,
      Provider<Boolean> limitedSessionProvider,
      Provider<Property<Boolean>> introCompletePropertyProvider,
      Provider<ObjectStore<TimehopSession>> sessionStoreProvider,
      Provider<LocalDate> localDateProvider,
      Provider<IssueService> issueClientProvider) {
    return new ViewPhotosActivity_MembersInjector(
        mainSchedulerProvider,
        ioSchedulerProvider,
        callbackManagerProvider,
        activityFrameProvider,
        inputManagerProvider,
        timehopApplicationProvider,
        analyticsManagerProvider,
        timehopSessionProvider,
        limitedSessionProvider,
        introCompletePropertyProvider,
        sessionStoreProvider,
        localDateProvider,
        issueClientProvider);
  }

  @Override
  public void injectMembers(ViewPhotosActivity instance) {
    // Rejects a null activity with a message before any provider is touched, so a failed call
    // queries no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited base-activity fields are filled first, through helpers that take the provider
    // itself rather than a resolved value.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(
        instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(
        instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider);
    // These two fields are set by direct assignment, with one get() call each, between the
    // base-activity helpers and the logged-in helpers.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = limitedSessionProvider.get();
    // Logged-in base fields come from the TimehopLoggedInActivity_MembersInjector helpers, which
    // are again handed providers rather than values.
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(
        instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(
        instance, sessionStoreProvider);
    // The activity's own fields start here. The fields analytics, ioThread and limitedSession
    // reuse providers already passed above, so each makes a second get() call whose result need
    // not be the same object as the first.
    instance.analytics = analyticsManagerProvider.get();
    instance.localDate = localDateProvider.get();
    instance.ioThread = ioSchedulerProvider.get();
    instance.issueClient = issueClientProvider.get();
    instance.limitedSession = limitedSessionProvider.get();
  }
}
