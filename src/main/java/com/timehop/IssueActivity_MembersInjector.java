/*
 * Builds a Dagger MembersInjector for IssueActivity that holds twenty-eight Providers and, on each
 * injectMembers call, pulls one value from each and stores it on the activity. Fields declared on
 * the base classes go through the static helpers of TimehopActivity_MembersInjector,
 * TimehopLoggedInActivity_MembersInjector and GoogleAuthActivity_MembersInjector, and the rest are
 * assigned directly. The only state is the final provider references set once in the constructor,
 * so one injector can serve many activities; create is the usual way to obtain it.
 */
package com.timehop;

import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;
import com.squareup.picasso.Picasso;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.AssetManager;
import com.timehop.data.ContentSourceConnector;
import com.timehop.data.ConversationTracker;
import com.timehop.data.ObjectStore;
import com.timehop.data.SessionTracker;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.api.ApiClient;
import com.timehop.data.api.AppOpenTracker;
import com.timehop.data.api.FeatureFlagService;
import com.timehop.data.api.IssueService;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.preferences.Property;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.GoogleAuthActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity_MembersInjector;
import com.timehop.util.AuthManager;
import com.timehop.utilities.GoogleAuthHelper;
import dagger.MembersInjector;
import io.branch.referral.Branch;
import javax.inject.Provider;
import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Sets the injected fields of an IssueActivity from one Provider per field: its bases' fields
 * (TimehopActivity, TimehopLoggedInActivity, GoogleAuthActivity), then its own. Each call writes
 * every field listed here and leaves all other fields untouched.
 */
public final class IssueActivity_MembersInjector implements MembersInjector<IssueActivity> {
  /**
   * No provider is queried when the injector is built; each one is asked for a value on every
   * injectMembers call, and whether repeated calls return the same object depends on how that
   * Provider is scoped, not on this class.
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
  private final Provider<GoogleAuthHelper> googleAuthHelperProvider;
  private final Provider<IssueService> issueServiceProvider;
  private final Provider<TimehopService> timehopServiceProvider;
  /**
   * The field name and the provided type differ: an AssetManager from this provider is stored in
   * instance.frameRepository, so that field must accept an AssetManager.
   */
  private final Provider<AssetManager> frameRepositoryProvider;
  private final Provider<StatHatClient> statHatTrackerProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<SessionTracker> sessionTrackerProvider;
  /**
   * Likewise, the ApiClient from this provider is stored in instance.facebookTokenUpdater; the
   * pairing is fixed by the assignment in injectMembers, not by the names.
   */
  private final Provider<ApiClient> facebookTokenUpdaterProvider;
  private final Provider<Branch> branchProvider;
  private final Provider<Property<String>> currentUserIdStoreProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<ConversationTracker> conversationTrackerProvider;
  private final Provider<FeatureFlagService> featureFlagsProvider;
  private final Provider<AppOpenTracker> appOpenTrackerProvider;
  private final Provider<PublishSubject<Void>> refreshSubjectProvider;
  private final Provider<ContentSourceConnector> contentSourceConnectorProvider;

  /**
   * Arguments are positional, and several share one type (two Provider<Scheduler>): keep this
   * order in step with create and the field list.
   */
  public IssueActivity_MembersInjector(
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
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<AssetManager> frameRepositoryProvider,
      Provider<StatHatClient> statHatTrackerProvider,
      Provider<Picasso> picassoProvider,
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<ApiClient> facebookTokenUpdaterProvider,
      Provider<Branch> branchProvider,
      Provider<Property<String>> currentUserIdStoreProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ConversationTracker> conversationTrackerProvider,
      Provider<FeatureFlagService> featureFlagsProvider,
      Provider<AppOpenTracker> appOpenTrackerProvider,
      Provider<PublishSubject<Void>> refreshSubjectProvider,
      Provider<ContentSourceConnector> contentSourceConnectorProvider) {
    // Each provider is stored as given, without calling get, so no dependency is created until
    // injectMembers runs. No argument is checked here, so a null provider surfaces as a
    // NullPointerException at its get call inside injectMembers.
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
    this.googleAuthHelperProvider = googleAuthHelperProvider;
    this.issueServiceProvider = issueServiceProvider;
    this.timehopServiceProvider = timehopServiceProvider;
    this.frameRepositoryProvider = frameRepositoryProvider;
    this.statHatTrackerProvider = statHatTrackerProvider;
    this.picassoProvider = picassoProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.facebookTokenUpdaterProvider = facebookTokenUpdaterProvider;
    this.branchProvider = branchProvider;
    this.currentUserIdStoreProvider = currentUserIdStoreProvider;
    this.authManagerProvider = authManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.conversationTrackerProvider = conversationTrackerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.appOpenTrackerProvider = appOpenTrackerProvider;
    this.refreshSubjectProvider = refreshSubjectProvider;
    this.contentSourceConnectorProvider = contentSourceConnectorProvider;
  }

  /**
   * Static factory that passes its arguments unchanged and in the same order to the constructor,
   * and returns the interface type, so callers see only MembersInjector<IssueActivity>.
   */
  public static MembersInjector<IssueActivity> create(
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
      Provider<GoogleAuthHelper> googleAuthHelperProvider,
      Provider<IssueService> issueServiceProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<AssetManager> frameRepositoryProvider,
      Provider<StatHatClient> statHatTrackerProvider,
      Provider<Picasso> picassoProvider,
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<ApiClient> facebookTokenUpdaterProvider,
      Provider<Branch> branchProvider,
      Provider<Property<String>> currentUserIdStoreProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ConversationTracker> conversationTrackerProvider,
      Provider<FeatureFlagService> featureFlagsProvider,
      Provider<AppOpenTracker> appOpenTrackerProvider,
      Provider<PublishSubject<Void>> refreshSubjectProvider,
      Provider<ContentSourceConnector> contentSourceConnectorProvider) {
    return new IssueActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider, timehopSessionProvider, isLimitedSessionProvider, introCompletePropertyProvider, sessionStoreProvider, googleAuthHelperProvider, issueServiceProvider, timehopServiceProvider, frameRepositoryProvider, statHatTrackerProvider, picassoProvider, sessionTrackerProvider, facebookTokenUpdaterProvider, branchProvider, currentUserIdStoreProvider, authManagerProvider, connectivityManagerProvider, conversationTrackerProvider, featureFlagsProvider, appOpenTrackerProvider, refreshSubjectProvider, contentSourceConnectorProvider);
  }

  @Override
  public void injectMembers(IssueActivity instance) {
    // This check runs before any provider is touched, so a null activity causes no get calls and
    // no provider-side work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first. The helpers receive the Provider itself and call get
    // internally, so providers are queried in exactly the order written in this method.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // These two fields are written directly on the instance rather than through a base helper, so
    // timehopSession and isLimitedSession must be reachable from package com.timehop.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    // The GoogleAuthActivity helper call after these finishes the base-class part. Any field added
    // to a base class needs a matching helper call in this block, or it stays unset on
    // IssueActivity.
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(instance, sessionStoreProvider);
    GoogleAuthActivity_MembersInjector.injectGoogleAuthHelper(instance, googleAuthHelperProvider);
    // From here on, IssueActivity's own fields are assigned directly. Each get result is stored as
    // returned, so a provider that yields null leaves its field null.
    instance.issueService = issueServiceProvider.get();
    instance.timehopService = timehopServiceProvider.get();
    instance.frameRepository = frameRepositoryProvider.get();
    instance.statHatTracker = statHatTrackerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.sessionTracker = sessionTrackerProvider.get();
    instance.facebookTokenUpdater = facebookTokenUpdaterProvider.get();
    instance.branch = branchProvider.get();
    instance.currentUserIdStore = currentUserIdStoreProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
    instance.conversationTracker = conversationTrackerProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
    instance.appOpenTracker = appOpenTrackerProvider.get();
    instance.refreshSubject = refreshSubjectProvider.get();
    // Last assignment. A new injected field needs its own provider field and a matching
    // constructor and create parameter in the same position. It also needs a line in this method.
    instance.contentSourceConnector = contentSourceConnectorProvider.get();
  }
}
