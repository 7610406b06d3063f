package com.timehop;

import android.net.ConnectivityManager;
import android.support.v4.util.SimpleArrayMap;
import android.view.inputmethod.InputMethodManager;

import com.squareup.picasso.Picasso;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.AssetManager;
import com.timehop.data.ContentSourceConnector;
import com.timehop.data.ObjectStore;
import com.timehop.data.RateDialogHelper;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.api.AppOpenTracker;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.IssueClient;
import com.timehop.data.api.SignInClient;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.VideoState;
import com.timehop.data.preferences.Property;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.GoogleAuthActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity_MembersInjector;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.SessionHelper;

import dagger.MembersInjector;

import io.branch.referral.Branch;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Sets the injected fields of an IssueActivity from one Provider per field. The activity is passed
 * in after it exists, so no constructor injection is involved. Each call writes every field listed
 * here and leaves all other fields untouched.
 */
public final class IssueActivity_MembersInjector implements MembersInjector<IssueActivity> {
  /**
   * A Provider is stored rather than a value, so nothing is resolved until injectMembers runs.
   * Each injection then calls get() again, and the bindings decide whether repeated injections
   * share an instance.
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
  private final Provider<PublishSubject<Void>> onDayChangeNotifierSubjectProvider;
  private final Provider<String> dayHashProvider;
  private final Provider<IssueClient> issueClientProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<AppOpenTracker> appOpenTrackerProvider;
  private final Provider<SessionHelper> sessionHelperProvider;
  private final Provider<FeatureClient> featureClientProvider;
  private final Provider<StatHatClient> statHatClientProvider;
  private final Provider<SignInClient> signInClientProvider;
  private final Provider<TimehopService> timehopServiceProvider;
  private final Provider<Property<String>> facebookTokenPropertyProvider;
  private final Provider<RateDialogHelper> rateDialogHelperProvider;
  private final Provider<Branch> branchProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<AssetManager> assetManagerProvider;
  private final Provider<SimpleArrayMap<String, VideoState>> videoStateProvider;
  private final Provider<Scheduler> computationalSchedulerProvider;
  private final Provider<Property<Integer>> retroVideoMillisecondsWatchedProvider;
  private final Provider<Property<Boolean>> retroVideoLoadedProvider;
  private final Provider<Property<Boolean>> retroVideoSeenProvider;
  private final Provider<Property<Boolean>> retroVideoUnmutedProvider;
  private final Provider<ContentSourceConnector> contentSourceConnectorProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Arguments are positional, and several share one type: three Provider<Scheduler>, four
   * Provider<Property<Boolean>>, and two String or Property<String> variants. Swapping two of the
   * same type still compiles but injects the wrong object, so keep this order in step with create
   * and the field list.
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
      Provider<PublishSubject<Void>> onDayChangeNotifierSubjectProvider,
      Provider<String> dayHashProvider,
      Provider<IssueClient> issueClientProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppOpenTracker> appOpenTrackerProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<StatHatClient> statHatClientProvider,
      Provider<SignInClient> signInClientProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<Property<String>> facebookTokenPropertyProvider,
      Provider<RateDialogHelper> rateDialogHelperProvider,
      Provider<Branch> branchProvider,
      Provider<Picasso> picassoProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<SimpleArrayMap<String, VideoState>> videoStateProvider,
      Provider<Scheduler> computationalSchedulerProvider,
      Provider<Property<Integer>> retroVideoMillisecondsWatchedProvider,
      Provider<Property<Boolean>> retroVideoLoadedProvider,
      Provider<Property<Boolean>> retroVideoSeenProvider,
      Provider<Property<Boolean>> retroVideoUnmutedProvider,
      Provider<ContentSourceConnector> contentSourceConnectorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {  
    // These checks only run when the JVM has assertions enabled. Without them a null provider is
    // accepted here and fails later, inside injectMembers, with a NullPointerException on get().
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
    assert googleAuthHelperProvider != null;
    this.googleAuthHelperProvider = googleAuthHelperProvider;
    assert onDayChangeNotifierSubjectProvider != null;
    this.onDayChangeNotifierSubjectProvider = onDayChangeNotifierSubjectProvider;
    assert dayHashProvider != null;
    this.dayHashProvider = dayHashProvider;
    assert issueClientProvider != null;
    this.issueClientProvider = issueClientProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert appOpenTrackerProvider != null;
    this.appOpenTrackerProvider = appOpenTrackerProvider;
    assert sessionHelperProvider != null;
    this.sessionHelperProvider = sessionHelperProvider;
    assert featureClientProvider != null;
    this.featureClientProvider = featureClientProvider;
    assert statHatClientProvider != null;
    this.statHatClientProvider = statHatClientProvider;
    assert signInClientProvider != null;
    this.signInClientProvider = signInClientProvider;
    assert timehopServiceProvider != null;
    this.timehopServiceProvider = timehopServiceProvider;
    assert facebookTokenPropertyProvider != null;
    this.facebookTokenPropertyProvider = facebookTokenPropertyProvider;
    assert rateDialogHelperProvider != null;
    this.rateDialogHelperProvider = rateDialogHelperProvider;
    assert branchProvider != null;
    this.branchProvider = branchProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert assetManagerProvider != null;
    this.assetManagerProvider = assetManagerProvider;
    assert videoStateProvider != null;
    this.videoStateProvider = videoStateProvider;
    assert computationalSchedulerProvider != null;
    this.computationalSchedulerProvider = computationalSchedulerProvider;
    assert retroVideoMillisecondsWatchedProvider != null;
    this.retroVideoMillisecondsWatchedProvider = retroVideoMillisecondsWatchedProvider;
    assert retroVideoLoadedProvider != null;
    this.retroVideoLoadedProvider = retroVideoLoadedProvider;
    assert retroVideoSeenProvider != null;
    this.retroVideoSeenProvider = retroVideoSeenProvider;
    assert retroVideoUnmutedProvider != null;
    this.retroVideoUnmutedProvider = retroVideoUnmutedProvider;
    assert contentSourceConnectorProvider != null;
    this.contentSourceConnectorProvider = contentSourceConnectorProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * Static factory that forwards every argument unchanged to the constructor. Its parameter order
   * must match the constructor's exactly, for the same same-type reason.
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
      Provider<PublishSubject<Void>> onDayChangeNotifierSubjectProvider,
      Provider<String> dayHashProvider,
      Provider<IssueClient> issueClientProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppOpenTracker> appOpenTrackerProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<StatHatClient> statHatClientProvider,
      Provider<SignInClient> signInClientProvider,
      Provider<TimehopService> timehopServiceProvider,
      Provider<Property<String>> facebookTokenPropertyProvider,
      Provider<RateDialogHelper> rateDialogHelperProvider,
      Provider<Branch> branchProvider,
      Provider<Picasso> picassoProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<SimpleArrayMap<String, VideoState>> videoStateProvider,
      Provider<Scheduler> computationalSchedulerProvider,
      Provider<Property<Integer>> retroVideoMillisecondsWatchedProvider,
      Provider<Property<Boolean>> retroVideoLoadedProvider,
      Provider<Property<Boolean>> retroVideoSeenProvider,
      Provider<Property<Boolean>> retroVideoUnmutedProvider,
      Provider<ContentSourceConnector> contentSourceConnectorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {  
    // Argument order here is the constructor's order. Reordering either list without the other
    // silently crosses bindings of the same type.
    return new IssueActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider, timehopSessionProvider, isLimitedSessionProvider, introCompletePropertyProvider, sessionStoreProvider, googleAuthHelperProvider, onDayChangeNotifierSubjectProvider, dayHashProvider, issueClientProvider, okHttpClientProvider, appOpenTrackerProvider, sessionHelperProvider, featureClientProvider, statHatClientProvider, signInClientProvider, timehopServiceProvider, facebookTokenPropertyProvider, rateDialogHelperProvider, branchProvider, picassoProvider, assetManagerProvider, videoStateProvider, computationalSchedulerProvider, retroVideoMillisecondsWatchedProvider, retroVideoLoadedProvider, retroVideoSeenProvider, retroVideoUnmutedProvider, contentSourceConnectorProvider, connectivityManagerProvider);
  }

  /**
   * Fields are filled from the furthest base class down: TimehopActivity, then
   * TimehopLoggedInActivity, then GoogleAuthActivity, then IssueActivity's own fields. Each
   * provider's get() is called exactly once per injection, in this order. Any provider with side
   * effects runs in this sequence too.
   */
  @Override
  public void injectMembers(IssueActivity instance) {
    // A null target fails fast with a message, before any provider is touched. No field anywhere
    // is left half-injected by a null call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go through that class's static helpers, which receive the provider rather
    // than a value. The helper is what calls get(), so a base field can stay inaccessible from
    // this package.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // These two fields are assigned directly rather than through a helper, so they must be
    // reachable from package com.timehop. They sit between the TimehopActivity and
    // TimehopLoggedInActivity steps, and get() on these providers runs at this point in the
    // sequence.
    instance.timehopSession = timehopSessionProvider.get();
    // The Boolean provider's result is stored as returned.
    instance.isLimitedSession = isLimitedSessionProvider.get();
    // The intro-complete property and session store are written by TimehopLoggedInActivity's own
    // helpers. Those fields keep whatever access their declaring class gives them.
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(instance, sessionStoreProvider);
    // The Google auth helper is injected through GoogleAuthActivity's helper and is the last
    // inherited field set.
    GoogleAuthActivity_MembersInjector.injectGoogleAuthHelper(instance, googleAuthHelperProvider);
    // From here on every field belongs to IssueActivity itself and is assigned straight from
    // get(). Order among them only matters if a provider's get() depends on another having run.
    instance.onDayChangeNotifierSubject = onDayChangeNotifierSubjectProvider.get();
    instance.dayHash = dayHashProvider.get();
    instance.issueClient = issueClientProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.appOpenTracker = appOpenTrackerProvider.get();
    instance.sessionHelper = sessionHelperProvider.get();
    instance.featureClient = featureClientProvider.get();
    instance.statHatClient = statHatClientProvider.get();
    instance.signInClient = signInClientProvider.get();
    instance.timehopService = timehopServiceProvider.get();
    instance.facebookTokenProperty = facebookTokenPropertyProvider.get();
    instance.rateDialogHelper = rateDialogHelperProvider.get();
    instance.branch = branchProvider.get();
    instance.picasso = picassoProvider.get();
    instance.assetManager = assetManagerProvider.get();
    // The map instance comes from the binding. Whether entries written by one activity are seen
    // elsewhere depends on whether that binding returns a shared map.
    instance.videoState = videoStateProvider.get();
    instance.computationalScheduler = computationalSchedulerProvider.get();
    // The four retro-video properties are separate bindings of near-identical type. Which property
    // lands in which field rests entirely on provider position.
    instance.retroVideoMillisecondsWatched = retroVideoMillisecondsWatchedProvider.get();
    instance.retroVideoLoaded = retroVideoLoadedProvider.get();
    instance.retroVideoSeen = retroVideoSeenProvider.get();
    instance.retroVideoUnmuted = retroVideoUnmutedProvider.get();
    instance.contentSourceConnector = contentSourceConnectorProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
  }
}
