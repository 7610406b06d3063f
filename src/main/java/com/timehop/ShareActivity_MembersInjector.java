/*
 * Fills the injected fields of an already constructed ShareActivity from eighteen providers
 * captured at construction. injectMembers first passes seven providers to
 * TimehopActivity_MembersInjector's static helpers. It then sets the logged-in base members, two
 * by direct get() and two through TimehopLoggedInActivity_MembersInjector helpers. Last, it
 * assigns ShareActivity's own fields through get() calls on its share-specific providers. The
 * constructor and create take the same providers in the same order, and injectMembers needs a
 * non-null instance; values fetched by get() are snapshots fixed at injection time.
 */
package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.squareup.picasso.Picasso;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.AssetManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.api.IssueService;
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

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  /**
   * Three fields here share the Provider<Scheduler> type, so they are told apart only by position
   * in the constructor and create, never by type.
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

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<Snacker> snackerProvider;

  private final Provider<String> dayHashProvider;

  private final Provider<IssueService> issueClientProvider;

  private final Provider<Scheduler> backgroundThreadProvider;

  /**
   * Stores each provider without calling it, so no dependency is built until injectMembers runs;
   * callers must pass arguments in exactly this order.
   */
  public ShareActivity_MembersInjector(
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
      Provider<AssetManager> assetManagerProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<Snacker> snackerProvider,
      Provider<String> dayHashProvider,
      Provider<IssueService> issueClientProvider,
      Provider<Scheduler> backgroundThreadProvider) {
    // These asserts run only when Java assertions are enabled; with them off, a null provider is
    // stored as given and fails only when get() is later called on it.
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
    assert assetManagerProvider != null;
    this.assetManagerProvider = assetManagerProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
    assert snackerProvider != null;
    this.snackerProvider = snackerProvider;
    assert dayHashProvider != null;
    this.dayHashProvider = dayHashProvider;
    assert issueClientProvider != null;
    this.issueClientProvider = issueClientProvider;
    assert backgroundThreadProvider != null;
    this.backgroundThreadProvider = backgroundThreadProvider;
  }

  /**
   * Forwards every argument unchanged to the constructor and returns the injector typed as
   * MembersInjector<ShareActivity>; because the Scheduler providers share a type, swapping two of
   * them in a call would still compile.
   */
  public static MembersInjector<ShareActivity> create(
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
      Provider<AssetManager> assetManagerProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<Snacker> snackerProvider,
      Provider<String> dayHashProvider,
      Provider<IssueService> issueClientProvider,
      Provider<Scheduler> backgroundThreadProvider) {
    return new ShareActivity_MembersInjector(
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
        assetManagerProvider,
        imageLoaderProvider,
        shareManagerProvider,
        snackerProvider,
        dayHashProvider,
        issueClientProvider,
        backgroundThreadProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // A null target is rejected before any provider is touched, so a failed call leaves the
    // providers uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base TimehopActivity members are injected first through that class's helpers, which receive
    // the provider itself rather than a value; the logged-in base members come next, and this
    // activity's own fields come last.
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
    // timehopSession and isLimitedSession are written directly from get(), while the other two
    // logged-in base members go through helper calls below.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(
        instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(
        instance, sessionStoreProvider);
    // analyticsManagerProvider already went to injectAnalyticsManager above, so analytics and the
    // base-class analytics member hold one object only if the provider returns the same instance
    // on each get().
    instance.analytics = analyticsManagerProvider.get();
    // Field and provider names differ from here on (frameRepository from assetManagerProvider,
    // picasso from imageLoaderProvider, socialSharer from shareManagerProvider), so trace a field
    // by the provider it is read from, not by its name.
    instance.frameRepository = assetManagerProvider.get();
    instance.picasso = imageLoaderProvider.get();
    instance.socialSharer = shareManagerProvider.get();
    instance.snacker = snackerProvider.get();
    // The day hash (yyyyMMdd) is fixed at injection time. If the provider would later yield a
    // different string, this activity does not see it.
    instance.userIdText = dayHashProvider.get();
    // As with the other get() assignments here, shareApi keeps what issueClientProvider returned
    // at this moment, and later results from that provider are not seen by this instance.
    instance.shareApi = issueClientProvider.get();
  }
}
