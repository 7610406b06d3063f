/*
 * injectMembers sets fields on a VideoActivity that already exists, in three stages. First come
 * the base-class helper calls. Next, the logged-in base members are set through two direct get()
 * assignments and two TimehopLoggedInActivity_MembersInjector helpers. analytics and videoAdapter
 * are set last. The twelve providers are captured by the constructor, or by create, which forwards
 * to it, and none is called before injection. A null instance is rejected before any field is
 * written.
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
import com.timehop.ui.adapters.VideoAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Fills the fields of an existing VideoActivity: the seven TimehopActivity members, the logged-in
 * base's session members and the screen's video adapter.
 */
public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  /**
   * main and io schedulers share the Provider<Scheduler> type, so they are distinguished only by
   * their position in the constructor and create.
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

  /**
   * The one provider not tied to a base-class member; its single get() in injectMembers fills
   * videoAdapter.
   */
  private final Provider<VideoAdapter> videoAdapterProvider;

  /**
   * Keeps each provider as given without calling it; arguments must follow this order, which
   * create repeats.
   */
  public VideoActivity_MembersInjector(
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
      Provider<VideoAdapter> videoAdapterProvider) {
    // These asserts run only when Java assertions are enabled; with them off, a null provider is
    // stored as given and fails when get() is called on it.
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
    this.timehopSessionProvider = timehopSessionProvider;
    this.isLimitedSessionProvider = isLimitedSessionProvider;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.videoAdapterProvider = videoAdapterProvider;
  }

  /**
   * Forwards its twelve arguments unchanged to the constructor and returns the result typed as
   * MembersInjector<VideoActivity>.
   */
  public static MembersInjector<VideoActivity> create(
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
      Provider<VideoAdapter> videoAdapterProvider) {
    return new VideoActivity_MembersInjector(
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
        videoAdapterProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // Throws before touching any provider, so a null target leaves the providers uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base TimehopActivity members go first through that class's static helpers, which take the
    // provider itself rather than a fetched value.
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
    // timehopSession and isLimitedSession are assigned directly from get(), while the other two
    // logged-in base members use helper calls.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(
        instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(instance, sessionStoreProvider);
    // analyticsManagerProvider was already passed to injectAnalyticsManager above; analytics
    // matches the base member only if the provider returns the same instance on each get().
    instance.analytics = analyticsManagerProvider.get();
    // The adapter is fetched once per injectMembers call; a provider that builds a new adapter on
    // each get() would give each injected activity its own.
    instance.videoAdapter = videoAdapterProvider.get();
  }
}
