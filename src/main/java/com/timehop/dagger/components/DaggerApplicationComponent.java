/*
 * Builds the application's dependency graph with Dagger and hands out its objects. A Builder
 * collects the modules, and the constructor wires every provider in two passes, initialize and
 * then initialize2. Getters and inject methods then return instances or fill the fields of
 * services, views and handlers. Providers wrapped in DoubleCheck create their object on the first
 * get() and return it on every later call, so they act as app-wide singletons shared with the
 * nested components. plus(ActivityModule) opens a per-activity component, and plus(SessionModule)
 * opens a per-session component whose own plus(LoggedInActivityModule) opens a per-activity
 * component that also sees the session.
 */
package com.timehop.dagger.components;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;
import android.net.ConnectivityManager;
import android.support.v4.util.SimpleArrayMap;
import android.view.inputmethod.InputMethodManager;

import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.timehop.ChangeDayAlarmBroadcastReceiver;
import com.timehop.ChangeDayAlarmBroadcastReceiver_MembersInjector;
import com.timehop.EditThenAndNowActivity;
import com.timehop.EditThenAndNowActivity_MembersInjector;
import com.timehop.FacebookShareService;
import com.timehop.FacebookShareService_MembersInjector;
import com.timehop.FirebaseTokenService;
import com.timehop.FirebaseTokenService_MembersInjector;
import com.timehop.PrecacheService;
import com.timehop.PrecacheService_MembersInjector;
import com.timehop.InteractionsActivity;
import com.timehop.InteractionsActivity_MembersInjector;
import com.timehop.IssueActivity;
import com.timehop.IssueActivity_MembersInjector;
import com.timehop.NotificationService;
import com.timehop.NotificationService_MembersInjector;
import com.timehop.PhoneLoginActivity;
import com.timehop.PhoneLoginActivity_MembersInjector;
import com.timehop.PushTrackingService;
import com.timehop.PushTrackingService_MembersInjector;
/* Waiting for their classes (README, older hosts)
import com.timehop.SettingsActivity;
import com.timehop.SettingsActivity_MembersInjector;
*/
import com.timehop.ShareActivity;
import com.timehop.ShareActivity_MembersInjector;
import com.timehop.ShareSotdActivity;
import com.timehop.ShareSotdActivity_MembersInjector;
import com.timehop.TimehopBaseApplication;
import com.timehop.TimehopBaseApplication_MembersInjector;
import com.timehop.WebViewActivity;
import com.timehop.WebViewActivity_MembersInjector;
import com.timehop.VideoActivity;
import com.timehop.VideoActivity_MembersInjector;
import com.timehop.ViewPhotosActivity;
import com.timehop.ViewPhotosActivity_MembersInjector;
import com.timehop.TimehopApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.cache.IssueCacheHelper_Factory;
import com.timehop.dagger.modules.AbepanelModule;
import com.timehop.dagger.modules.AbepanelModule_ProvideAbepanelServiceFactory;
import com.timehop.dagger.modules.AbepanelModule_ProvideEndpointFactory;
import com.timehop.dagger.modules.AbepanelModule_ProvideRetrofitFactory;
import com.timehop.dagger.modules.ActivityModule;
import com.timehop.dagger.modules.ActivityModule_ActivityFrameFactory;
import com.timehop.dagger.modules.ApplicationModule;
import com.timehop.dagger.modules.ApplicationModule_ProvideComputationalSchedulerFactory;
import com.timehop.dagger.modules.ApplicationModule_ProvideIoSchedulerFactory;
import com.timehop.dagger.modules.ApplicationModule_ProvideObserveSchedulerFactory;
import com.timehop.dagger.modules.ApplicationModule_ProvideRandomFactory;
import com.timehop.dagger.modules.ApplicationModule_ProvideTimehopApplicationFactory;
import com.timehop.dagger.modules.BaseApiModule;
import com.timehop.dagger.modules.BaseApiModule_ProvideAuthenticatorFactory;
import com.timehop.dagger.modules.BaseApiModule_ProvideConverterFactory;
import com.timehop.dagger.modules.BaseApiModule_ProvideLegacyEndpointFactory;
import com.timehop.dagger.modules.BaseApiModule_ProvideRestAdapterFactory;
import com.timehop.dagger.modules.BaseApiModule_ProvideRxJavaCallAdapterFactory;
import com.timehop.dagger.modules.BaseApiModule_ProvideStatHatServiceFactory;
import com.timehop.dagger.modules.BaseApiModule_ProvideTimehopV2RestAdapterFactory;
import com.timehop.dagger.modules.BaseApiModule_TimehopRequestInterceptorFactory;
import com.timehop.dagger.modules.BaseApiModule_TimehopV2ContentInterceptorFactory;
import com.timehop.dagger.modules.CacheModule;
import com.timehop.dagger.modules.CacheModule_ProvideFeatureCacheFactory;
import com.timehop.dagger.modules.CacheModule_ProvideFiredEventsStoreFactory;
import com.timehop.dagger.modules.CacheModule_ProvideIssuePrecacheFactory;
import com.timehop.dagger.modules.CacheModule_ProvideLegacyUserStoreFactory;
import com.timehop.dagger.modules.CacheModule_ProvideLoginStateObjectStoreFactory;
import com.timehop.dagger.modules.CacheModule_ProvideSessionStoreFactory;
import com.timehop.dagger.modules.CacheModule_ProvideUserStoreFactory;
import com.timehop.dagger.modules.CollageModule;
import com.timehop.dagger.modules.CollageModule_ProvideCollageLayoutSpecsFactory;
import com.timehop.dagger.modules.DataModule;
import com.timehop.dagger.modules.DataModule_ProvideAdvertisingIdHelperFactory;
import com.timehop.dagger.modules.DataModule_ProvideCrashlyticsCoreFactory;
import com.timehop.dagger.modules.DataModule_ProvideDayChangedEventFactory;
import com.timehop.dagger.modules.DataModule_ProvideFirebaseAnalyticsFactory;
import com.timehop.dagger.modules.DataModule_ProvideMixpanelFactory;
import com.timehop.dagger.modules.DataModule_ProvideTimehopDateFactory;
import com.timehop.dagger.modules.DataModule_ProvideVideoStateFactory;
import com.timehop.dagger.modules.DataModule_ProvidesTimehopZendeskFeedbackConfigurationFactory;
import com.timehop.dagger.modules.FacebookModule;
import com.timehop.dagger.modules.FacebookModule_ProvideLoginManagerFactory;
import com.timehop.dagger.modules.GsonModule;
import com.timehop.dagger.modules.GsonModule_ProvideGsonFactory;
import com.timehop.dagger.modules.LoggedInActivityModule;
import com.timehop.dagger.modules.LoggedInActivityModule_ActivityFrameFactory;
import com.timehop.dagger.modules.LoggedInActivityModule_SnackerFactory;
import com.timehop.dagger.modules.LoggedInActivityModule_TimehopActivityFactory;
import com.timehop.dagger.modules.NetworkModule;
import com.timehop.dagger.modules.NetworkModule_ProvideConnectionPoolFactory;
import com.timehop.dagger.modules.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.timehop.dagger.modules.NetworkModule_ProvideLogFactory;
import com.timehop.dagger.modules.NetworkModule_ProvideLogLevelFactory;
import com.timehop.dagger.modules.NetworkModule_ProvideNetworkInterceptorsFactory;
import com.timehop.dagger.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.timehop.dagger.modules.PicassoModule;
import com.timehop.dagger.modules.PicassoModule_ProvideOkHttpImageClientFactory;
import com.timehop.dagger.modules.PicassoModule_ProvidePicassoExecutorServiceFactory;
import com.timehop.dagger.modules.PicassoModule_ProvidePicassoFactory;
import com.timehop.dagger.modules.PicassoModule_ProvidePicassoIndicatorsPropertyFactory;
import com.timehop.dagger.modules.PicassoModule_ProvideRemoteAssetPicassoFactory;
import com.timehop.dagger.modules.PicassoModule_ProvidesLruCacheFactory;
import com.timehop.dagger.modules.PreferencesModule;
import com.timehop.dagger.modules.PreferencesModule_ProvideAppOpenCountPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideContentSourcesJsonPreferenceFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideEarliestRateNagDatePropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideFacebookLoginPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideFacebookTokenPreferenceFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideForceRefreshPreferenceFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideHasDismissedRateDialogPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideIntroCompletePropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideLastOpenedPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideReportedIssueContentSeenPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideRetroVideoMillisecondsWatchedPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideRetroVideoUnmutedPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideRetrovideoLoadedPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideRetrovideoSeenPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideSignificantEventCountPropertyFactory;
import com.timehop.dagger.modules.PreferencesModule_ProvideVersionCodePreferenceFactory;
import com.timehop.dagger.modules.ServiceModule;
import com.timehop.dagger.modules.ServiceModule_ProvideAccountManagerFactory;
import com.timehop.dagger.modules.ServiceModule_ProvideBranchInstanceFactory;
import com.timehop.dagger.modules.ServiceModule_ProvideConnectivityManagerFactory;
import com.timehop.dagger.modules.ServiceModule_ProvideGooglePlayServicesAvailableFactory;
import com.timehop.dagger.modules.ServiceModule_ProvideInputMethodManagerFactory;
import com.timehop.dagger.modules.ServiceModule_ProvideServiceDataSourceFactory;
import com.timehop.dagger.modules.ServiceModule_ProvideSharedPreferencesFactory;
import com.timehop.dagger.modules.ServiceModule_TimehopFacebookCallbackManagerFactory;
import com.timehop.dagger.modules.SessionModule;
import com.timehop.dagger.modules.SessionModule_ProvideLimitedSessionFactory;
import com.timehop.dagger.modules.SessionModule_ProvideSessionFactory;
import com.timehop.dagger.modules.SessionModule_ProvideUserFactory;
import com.timehop.dagger.modules.TimehopApiModule;
import com.timehop.dagger.modules.TimehopApiModule_ProvideDayHashFactory;
import com.timehop.dagger.modules.TimehopApiModule_ProvideEndpointFactory;
import com.timehop.dagger.modules.TimehopApiModule_ProvideTimehopLegacyServiceFactory;
import com.timehop.dagger.modules.TimehopApiModule_ProvideTimehopServiceFactory;
import com.timehop.dagger.modules.UiModule;
import com.timehop.dagger.modules.UiModule_ProvideActivityFrameFactoryFactory;
import com.timehop.data.AssetManager;
import com.timehop.data.AssetManager_Factory;
import com.timehop.data.ContentSourceConnector;
import com.timehop.data.ContentSourceConnector_Factory;
import com.timehop.data.ObjectStore;
import com.timehop.data.RateDialogHelper;
import com.timehop.data.RateDialogHelper_Factory;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.api.AbepanelService;
import com.timehop.data.api.AppOpenTracker;
import com.timehop.data.api.AppOpenTracker_Factory;
import com.timehop.data.api.ContentSourceClient;
import com.timehop.data.api.ContentSourceClient_Factory;
import com.timehop.data.api.ContentStatClient;
import com.timehop.data.api.ContentStatClient_Factory;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.FeatureClient_Factory;
import com.timehop.data.api.IssueService;
import com.timehop.data.api.IssueClient;
import com.timehop.data.api.IssueClient_Factory;
import com.timehop.data.api.SignInClient;
import com.timehop.data.api.SignInClient_Factory;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.api.TimehopRequestInterceptor;
import com.timehop.data.api.TimehopService;
import com.timehop.data.api.TimehopUserClient;
import com.timehop.data.api.TimehopUserClient_Factory;
import com.timehop.data.api.TimehopV2ContentInterceptor;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.push.LogoutAction;
import com.timehop.data.model.push.LogoutAction_MembersInjector;
import com.timehop.data.model.v2.FeaturesResponse;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.LoginState;
import com.timehop.data.model.v2.TimehopLegacyUser;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.model.v2.VideoState;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.StringPreference;
import com.timehop.device.EmailAddressReader;
import com.timehop.device.EmailAddressReader_Factory;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.mixpanel.MixpanelClient_Factory;
import com.timehop.network.UrlHelper;
import com.timehop.network.UrlHelper_Factory;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatClient_Factory;
import com.timehop.stathat.StatHatService;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.ActivityFrameFactory;
import com.timehop.ui.activity.AboutActivity;
import com.timehop.ui.activity.AboutActivity_MembersInjector;
import com.timehop.ui.activity.TeamActivity;
import com.timehop.ui.activity.TeamActivity_MembersInjector;
import com.timehop.ui.fragment.AboutFragment;
import com.timehop.ui.fragment.AboutFragment_MembersInjector;
import com.timehop.ui.fragment.LogoutDialog;
import com.timehop.ui.fragment.LogoutDialog_MembersInjector;
import com.timehop.ui.fragment.DownloadShareDialogFragment;
import com.timehop.ui.fragment.DownloadShareDialogFragment_MembersInjector;
import com.timehop.ui.fragment.RateDialogFragment;
import com.timehop.ui.fragment.RateDialogFragment_MembersInjector;
import com.timehop.ui.viewmodel.FooterViewModel;
import com.timehop.ui.viewmodel.MilestoneViewModel;
import com.timehop.ui.viewmodel.FooterViewModel_MembersInjector;
import com.timehop.ui.viewmodel.MilestoneViewModel_MembersInjector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.ui.adapters.VideoAdapter;
import com.timehop.ui.views.CollageLayoutSpec;
import com.timehop.ui.eventhandler.SettingsButtonEventHandler;
import com.timehop.ui.eventhandler.SettingsButtonEventHandler_Factory;
import com.timehop.ui.eventhandler.AdvertisementEventHandler;
import com.timehop.ui.eventhandler.AdvertisementEventHandler_MembersInjector;
import com.timehop.ui.adapters.UserContentAdapter;
import com.timehop.ui.adapters.UserContentAdapter_MembersInjector;
import com.timehop.ui.eventhandler.AlertDialogEventHandler;
import com.timehop.ui.eventhandler.AlertDialogEventHandler_MembersInjector;
import com.timehop.ui.eventhandler.BaseStoryShareListener;
import com.timehop.ui.eventhandler.BaseStoryShareListener_MembersInjector;
import com.timehop.ui.eventhandler.ImageLongClickEventHandler;
import com.timehop.ui.eventhandler.ImageLongClickEventHandler_MembersInjector;
import com.timehop.ui.eventhandler.ShareBarEventHandler;
import com.timehop.ui.eventhandler.ShareBarEventHandler_MembersInjector;
import com.timehop.ui.fragment.PhotoPickerFragment;
import com.timehop.ui.fragment.PhotoPickerFragment_MembersInjector;
import com.timehop.ui.fragment.ViewPhotoFragment;
import com.timehop.ui.fragment.ViewPhotoFragment_MembersInjector;
import com.timehop.ui.views.ContentVideoView;
import com.timehop.ui.views.ContentVideoView_MembersInjector;
import com.timehop.ui.fragment.intro.IntroConfirmPhoneFragment;
import com.timehop.ui.fragment.intro.IntroConfirmPhoneFragment_MembersInjector;
import com.timehop.ui.fragment.intro.IntroLocalFragment;
import com.timehop.ui.fragment.intro.IntroLocalFragment_MembersInjector;
import com.timehop.ui.fragment.intro.IntroSplashFragment;
import com.timehop.ui.fragment.intro.IntroSplashFragment_MembersInjector;
import com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment;
import com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment_MembersInjector;
import com.timehop.ui.fragment.intro.IntroInstagramFragment;
import com.timehop.ui.fragment.intro.IntroInstagramFragment_MembersInjector;
/* Waiting for their classes (README, older hosts)
import com.timehop.ui.fragment.intro.IntroEnterPhoneFragment;
import com.timehop.ui.fragment.intro.IntroEnterPhoneFragment_MembersInjector;
import com.timehop.ui.fragment.intro.IntroFacebookFragment;
import com.timehop.ui.fragment.intro.IntroFacebookFragment_MembersInjector;
import com.timehop.ui.fragment.intro.IntroGoogleFragment;
import com.timehop.ui.fragment.intro.IntroGoogleFragment_MembersInjector;
*/
import com.timehop.ui.fragment.intro.IntroTwitterFragment;
import com.timehop.ui.fragment.intro.IntroTwitterFragment_MembersInjector;
import com.timehop.ui.views.text.SpanFactory;
import com.timehop.ui.views.text.SpanFactory_Factory;
import com.timehop.utilities.AdvertisingIdHelper;
import com.timehop.utilities.FacebookSessionValidator;
import com.timehop.utilities.FacebookSessionValidator_Factory;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.MediaStoreReader_Factory;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.GoogleAuthHelper_Factory;
import com.timehop.utilities.ScreenshotObserver;
import com.timehop.utilities.ScreenshotObserver_MembersInjector;
import com.timehop.utilities.SessionHelper;
import com.timehop.utilities.SessionHelper_Factory;
import com.timehop.utilities.ShareManager;
import com.timehop.utilities.ShareManager_Factory;
import com.timehop.utilities.SmsReader;
import com.timehop.utilities.SmsReader_Factory;
import com.timehop.utilities.Snacker;
import com.timehop.utilities.ThirdPartyUrlHandler;
import com.timehop.utilities.ThirdPartyUrlHandler_Factory;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

import core.feature.service.AppService;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.LocalDate;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Every provider and members injector is kept in a field, so each getter or inject call reuses
 * what the constructor wired. Only the methods that visibly call new build a fresh object per
 * call: getAndroidInjector, getStringProperty, appOpenTracker, the app-level
 * inject(ScreenshotObserver) and both plus methods. The fields hold javax.inject.Provider objects,
 * so the object behind a field is created when get() is first called, not when the field is
 * assigned.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root binding from ApplicationModule. Most other providers take it as their Context source, so
   * it is assigned first in initialize. getAppService and ActivityComponentImpl.application() also
   * read it.
   */
  private Provider<TimehopBaseApplication> provideTimehopApplicationProvider;
  private Provider<MediaStoreReader> mediaStoreReaderProvider;
  /**
   * One SharedPreferences instance sits behind every PreferencesModule property created here,
   * behind getStringProperty and behind the preference-based objects the IssueActivity injector
   * builds inline. All of them therefore use the same SharedPreferences object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  /**
   * Force-refresh flag shared by IssueCacheHelper, the content source data store, SessionHelper,
   * IssueClient, GoogleAuthHelper and ContentSourceConnector, so all of them hold one Property
   * object.
   */
  private Provider<Property<Boolean>> provideForceRefreshPreferenceProvider;
  private Provider<ObjectStore<HashMap<String, Issue>>> provideIssuePrecacheProvider;
  private Provider<IssueCacheHelper> issueCacheHelperProvider;
  private Provider<Gson> provideGsonProvider;
  /**
   * Endpoint from TimehopApiModule, used by the V2 rest adapter; provideEndpointProvider2 is
   * AbepanelModule's. Both are Provider<String>, so passing one where the other belongs still
   * compiles and would point a Retrofit at the wrong endpoint.
   */
  private Provider<String> provideEndpointProvider;
  private Provider<Converter.Factory> provideConverterProvider;
  private Provider<CallAdapter.Factory> provideRxJavaCallAdapterProvider;
  /**
   * Last-opened property, passed to SessionHelper and to both ways of making an AppOpenTracker.
   */
  private Provider<Property<Long>> provideLastOpenedPropertyProvider;
  private Provider<Property<String>> provideContentSourcesJsonPreferenceProvider;
  private Provider<SessionHelper> sessionHelperProvider;
  private Provider<Authenticator> provideAuthenticatorProvider;
  private Provider<TimehopRequestInterceptor> timehopRequestInterceptorProvider;
  private Provider<TimehopV2ContentInterceptor> timehopV2ContentInterceptorProvider;
  private Provider<HttpLoggingInterceptor.Logger> provideLogProvider;
  private Provider<HttpLoggingInterceptor.Level> provideLogLevelProvider;
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;
  private Provider<List<Interceptor>> provideNetworkInterceptorsProvider;
  private Provider<ConnectionPool> provideConnectionPoolProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  /**
   * There are three Retrofit providers: this one for TimehopService, provideRetrofitProvider for
   * AbepanelService and provideRestAdapterProvider for TimehopLegacyService. All three share the
   * main OkHttpClient, the converter and the call adapter. Only the V2 and legacy ones also take
   * the authenticator and the two interceptors.
   */
  private Provider<Retrofit> provideTimehopV2RestAdapterProvider;
  private Provider<TimehopService> provideTimehopServiceProvider;
  /**
   * Not wrapped in DoubleCheck, so every get() asks TimehopApiModule again. IssueService receives
   * this provider object itself rather than one resolved value.
   */
  private Provider<String> provideDayHashProvider;
  private Provider<SmsReader> smsReaderProvider;
  private Provider<LocalDate> provideTimehopDateProvider;
  private Provider<String> provideEndpointProvider2;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<AbepanelService> provideAbepanelServiceProvider;
  /**
   * Three Scheduler providers share one type: io here, and observe and computational further down.
   * Injectors take them by position, so swapping two of them in any create() call compiles and
   * runs work on the wrong scheduler.
   */
  private Provider<Scheduler> provideIoSchedulerProvider;
  private Provider<MixpanelAPI> provideMixpanelProvider;
  private Provider<ObjectStore<FeaturesResponse>> provideFeatureCacheProvider;
  private Provider<FeatureClient> featureClientProvider;
  private Provider<ObjectStore<Set<Integer>>> provideFiredEventsStoreProvider;
  private Provider<MixpanelClient> mixpanelClientProvider;
  private Provider<CrashlyticsCore> provideCrashlyticsCoreProvider;
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<Scheduler> provideObserveSchedulerProvider;
  private Provider<ContentStatClient> contentStatClientProvider;
  private Provider<Cache> providesLruCacheProvider;
  private Provider<Property<Boolean>> providePicassoIndicatorsPropertyProvider;
  private Provider<ExecutorService> providePicassoExecutorServiceProvider;
  /**
   * Main image loader, built on the API OkHttpClient. provideRemoteAssetPicassoProvider is a
   * second Picasso built on provideOkHttpImageClientProvider. Both take the same LRU cache,
   * indicators property and executor, and only AssetManager receives the remote-asset one.
   */
  private Provider<Picasso> providePicassoProvider;
  private Provider<AdvertisingIdHelper> provideAdvertisingIdHelperProvider;
  private Provider<Scheduler> provideComputationalSchedulerProvider;
  private Provider<IssueClient> issueClientProvider;
  private Provider<OkHttpClient> provideOkHttpImageClientProvider;
  private Provider<Picasso> provideRemoteAssetPicassoProvider;
  private Provider<AssetManager> assetManagerProvider;
  /**
   * Each members injector field is built once in initialize and reused by the matching inject
   * method, which only fills the fields of the object passed in.
   */
  private MembersInjector<FacebookShareService> facebookShareServiceMembersInjector;
  private Provider<StatHatService> provideStatHatServiceProvider;
  private Provider<StatHatClient> statHatClientProvider;
  private MembersInjector<NotificationService> notificationServiceMembersInjector;
  private MembersInjector<PushTrackingService> pushTrackingServiceMembersInjector;
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;
  /**
   * Cached IssueService, built by a lambda rather than by a factory class. The day hash is handed
   * over as the uncached provider itself, while the other four arguments are resolved once, on the
   * first get().
   */
  private Provider<IssueService> issueServiceProvider;
  private MembersInjector<PrecacheService> precacheServiceMembersInjector;
  private MembersInjector<FirebaseTokenService> firebaseTokenServiceMembersInjector;
  private MembersInjector<LogoutAction> logoutActionMembersInjector;
  private Provider<Property<Integer>> provideVersionCodePreferenceProvider;
  private Provider<ObjectStore<TimehopLegacyUser>> provideLegacyUserStoreProvider;
  private Provider<ObjectStore<LoginState>> provideLoginStateObjectStoreProvider;
  private Provider<TimehopUserClient> timehopUserClientProvider;
  private MembersInjector<TimehopBaseApplication> timehopBaseApplicationMembersInjector;
  private MembersInjector<ChangeDayAlarmBroadcastReceiver> changeDayAlarmBroadcastReceiverMembersInjector;
  private MembersInjector<ShareBarEventHandler> shareBarEventHandlerMembersInjector;
  private MembersInjector<ImageLongClickEventHandler> imageLongClickEventHandlerMembersInjector;
  /**
   * One video-state map for the whole app. Every ContentVideoView injected here receives this same
   * SimpleArrayMap instance.
   */
  private Provider<SimpleArrayMap<String, VideoState>> provideVideoStateProvider;
  private Provider<Property<Boolean>> provideRetrovideoLoadedPropertyProvider;
  private Provider<Property<Boolean>> provideRetrovideoSeenPropertyProvider;
  private Provider<Property<Integer>> provideRetroVideoMillisecondsWatchedPropertyProvider;
  private Provider<Property<Boolean>> provideRetroVideoUnmutedPropertyProvider;
  private MembersInjector<FooterViewModel> footerViewModelMembersInjector;
  private MembersInjector<ContentVideoView> contentVideoViewMembersInjector;
  private Provider<Property<Integer>> provideSignificantEventCountPropertyProvider;
  private Provider<Property<String>> provideReportedIssueContentSeenPropertyProvider;
  /**
   * One PublishSubject for the app. The ChangeDayAlarmBroadcastReceiver and IssueActivity
   * injectors receive the same instance, so whatever is emitted on it reaches subscribers on
   * either side.
   */
  private Provider<PublishSubject<Void>> provideDayChangedEventProvider;
  private Provider<LoginManager> provideLoginManagerProvider;
  private Provider<TimehopFacebookCallbackManager> timehopFacebookCallbackManagerProvider;
  /**
   * App-wide factory. The ActivityFrame objects built from it are cached only within each activity
   * component.
   */
  private Provider<ActivityFrameFactory> provideActivityFrameFactoryProvider;
  private Provider<InputMethodManager> provideInputMethodManagerProvider;
  private Provider<Boolean> provideGooglePlayServicesAvailableProvider;
  private Provider<String> provideLegacyEndpointProvider;
  private Provider<Retrofit> provideRestAdapterProvider;
  private Provider<TimehopLegacyService> provideTimehopLegacyServiceProvider;
  private Provider<AccountManager> provideAccountManagerProvider;
  private Provider<EmailAddressReader> emailAddressReaderProvider;
  private Provider<Property<Boolean>> provideFacebookLoginPropertyProvider;
  private Provider<GoogleAuthHelper> googleAuthHelperProvider;
  private Provider<ThirdPartyUrlHandler> thirdPartyUrlHandlerProvider;
  private Provider<Property<Boolean>> provideIntroCompletePropertyProvider;
  private Provider<Property<String>> provideFacebookTokenPreferenceProvider;
  private Provider<SignInClient> signInClientProvider;
  private Provider<ContentSourceClient> contentSourceClientProvider;
  private Provider<ObjectStore<TimehopUser>> provideUserStoreProvider;
  private Provider<ObjectStore<TimehopSession>> provideSessionStoreProvider;
  private Provider<Branch> provideBranchInstanceProvider;
  private Provider<ContentSourceDataStore> provideServiceDataSourceProvider;
  private Provider<UrlHelper> urlHelperProvider;
  private Provider<Random> provideRandomProvider;
  private Provider<RateDialogHelper> rateDialogHelperProvider;
  private Provider<ArrayList<CollageLayoutSpec>> provideCollageLayoutSpecsProvider;
  private Provider<ZendeskFeedbackConfiguration> providesTimehopZendeskFeedbackConfigurationProvider;
  private Provider<Property<Integer>> provideAppOpenCountPropertyProvider;
  private Provider<Property<Long>> provideEarliestRateNagDatePropertyProvider;
  private Provider<Property<Boolean>> provideHasDismissedRateDialogPropertyProvider;
  private Provider<FacebookSessionValidator> facebookSessionValidatorProvider;
  private Provider<SpanFactory> spanFactoryProvider;
  
  /**
   * Wires the graph in two passes. The Builder is used only for the module references read during
   * those passes and is not stored afterwards.
   */
  private DaggerApplicationComponent(Builder builder) {  
    // Runs only when JVM assertions are enabled. Without them, a null builder fails inside
    // initialize with a NullPointerException on its first module read. The constructor is private,
    // and build() passes itself.
    assert builder != null;
    // initialize must run before initialize2. The second pass reads
    // provideSharedPreferencesProvider and provideEarliestRateNagDatePropertyProvider, which the
    // first pass assigns. Factories receive a field's current value, so a field not yet assigned
    // would be passed as null.
    initialize(builder);
    initialize2(builder);
  }
  
  /**
   * Callers configure modules on the returned Builder and then call build(). ApplicationModule and
   * DataModule must be supplied; the other twelve modules get defaults.
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * First wiring pass. Each create() call receives provider fields by value, so a field must be
   * assigned above any line that passes it. For example, moving provideSessionStoreProvider below
   * sessionHelperProvider would hand SessionHelper's factory null. The inline lambdas for
   * AnalyticsManager and IssueService are different: they read fields only when first asked for an
   * instance. No get() happens during either pass, so by then every field is set.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck makes a wrapped provider create its instance on the first get() and return that
    // same instance on every later call, from any thread. Unwrapped factories, such as the day
    // hash, IssueClient and TimehopUserClient, build on every get().
    this.provideTimehopApplicationProvider = 
        DoubleCheck.provider(ApplicationModule_ProvideTimehopApplicationFactory.create(builder.applicationModule));
    // IssueClient and PhotoPickerFragment both receive this one cached MediaStoreReader.
    this.mediaStoreReaderProvider =
        DoubleCheck.provider(MediaStoreReader_Factory.create(provideTimehopApplicationProvider));
    // Every PreferencesModule property below takes this provider, so SharedPreferences is obtained
    // once and then shared.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(ServiceModule_ProvideSharedPreferencesFactory.create(builder.serviceModule, provideTimehopApplicationProvider));
    this.provideForceRefreshPreferenceProvider =
        DoubleCheck.provider(PreferencesModule_ProvideForceRefreshPreferenceFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // Gson is set up before the stores and the converter that take it, so all of them share one
    // Gson configuration.
    this.provideGsonProvider =
        DoubleCheck.provider(GsonModule_ProvideGsonFactory.create(builder.gsonModule));
    // Holds a HashMap from String to Issue. IssueCacheHelper and SessionHelper receive this same
    // store.
    this.provideIssuePrecacheProvider =
        DoubleCheck.provider(CacheModule_ProvideIssuePrecacheFactory.create(builder.cacheModule, provideTimehopApplicationProvider, provideGsonProvider));
    // IssueCacheHelper pairs the force-refresh flag with the issue precache. The same instance
    // goes to IssueClient, IssueService, the application injector and issueCacheHelper().
    this.issueCacheHelperProvider =
        DoubleCheck.provider(IssueCacheHelper_Factory.create(provideForceRefreshPreferenceProvider, provideIssuePrecacheProvider));
    this.provideEndpointProvider =
        DoubleCheck.provider(TimehopApiModule_ProvideEndpointFactory.create(builder.timehopApiModule));
    // The converter uses the shared Gson, and all three Retrofit providers receive this one
    // converter factory.
    this.provideConverterProvider =
        DoubleCheck.provider(BaseApiModule_ProvideConverterFactory.create(builder.baseApiModule, provideGsonProvider));
    // One RxJava call adapter factory, shared by the three Retrofit providers and by StatHat's
    // service.
    this.provideRxJavaCallAdapterProvider =
        DoubleCheck.provider(BaseApiModule_ProvideRxJavaCallAdapterFactory.create(builder.baseApiModule));
    // The session and user stores are assigned here, above sessionHelperProvider, because
    // SessionHelper's factory receives both. sessionStore() and userStore() return these same
    // instances.
    this.provideSessionStoreProvider =
        DoubleCheck.provider(CacheModule_ProvideSessionStoreFactory.create(builder.cacheModule, provideTimehopApplicationProvider, provideGsonProvider));
    this.provideUserStoreProvider =
        DoubleCheck.provider(CacheModule_ProvideUserStoreFactory.create(builder.cacheModule, provideTimehopApplicationProvider, provideGsonProvider));
    this.provideLastOpenedPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideLastOpenedPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // Cached LoginManager. SessionHelper, the callback manager, ShareManager and
    // ContentSourceConnector all receive it.
    this.provideLoginManagerProvider =
        DoubleCheck.provider(FacebookModule_ProvideLoginManagerFactory.create(builder.facebookModule));
    this.provideIntroCompletePropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideIntroCompletePropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    this.provideContentSourcesJsonPreferenceProvider =
        DoubleCheck.provider(PreferencesModule_ProvideContentSourcesJsonPreferenceFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // ContentSourceDataStore combines Gson, the stored content-sources JSON string and the
    // force-refresh flag. contentSourceDataStore() returns it under that other name, and many
    // clients and screens take it.
    this.provideServiceDataSourceProvider =
        DoubleCheck.provider(ServiceModule_ProvideServiceDataSourceFactory.create(builder.serviceModule, provideGsonProvider, provideContentSourcesJsonPreferenceProvider, provideForceRefreshPreferenceProvider));
    // Login state store, passed to SessionHelper and to the splash and confirm-phone intro
    // fragments.
    this.provideLoginStateObjectStoreProvider =
        DoubleCheck.provider(CacheModule_ProvideLoginStateObjectStoreFactory.create(builder.cacheModule, provideTimehopApplicationProvider, provideGsonProvider));
    // Branch instance shared by SessionHelper, AnalyticsManager and IssueActivity.
    this.provideBranchInstanceProvider =
        DoubleCheck.provider(ServiceModule_ProvideBranchInstanceFactory.create(builder.serviceModule, provideTimehopApplicationProvider));
    // SessionHelper takes eleven providers, all assigned above. It starts a chain: the
    // authenticator depends on it, both authenticated rest adapters depend on the authenticator,
    // and TimehopService depends on the V2 adapter. That is why the chain is wired in this order.
    this.sessionHelperProvider =
        DoubleCheck.provider(SessionHelper_Factory.create(provideTimehopApplicationProvider, provideSessionStoreProvider, provideUserStoreProvider, provideLastOpenedPropertyProvider, provideIssuePrecacheProvider, provideLoginManagerProvider, provideIntroCompletePropertyProvider, provideServiceDataSourceProvider, provideForceRefreshPreferenceProvider, provideLoginStateObjectStoreProvider, provideBranchInstanceProvider));
    this.provideAuthenticatorProvider =
        DoubleCheck.provider(BaseApiModule_ProvideAuthenticatorFactory.create(builder.baseApiModule, sessionHelperProvider));
    // Request interceptor built from the application. It and the V2 content interceptor are passed
    // to both the V2 and the legacy rest adapter.
    this.timehopRequestInterceptorProvider =
        DoubleCheck.provider(BaseApiModule_TimehopRequestInterceptorFactory.create(builder.baseApiModule, provideTimehopApplicationProvider));
    this.timehopV2ContentInterceptorProvider =
        DoubleCheck.provider(BaseApiModule_TimehopV2ContentInterceptorFactory.create(builder.baseApiModule));
    this.provideLogProvider =
        DoubleCheck.provider(NetworkModule_ProvideLogFactory.create(builder.networkModule));
    this.provideLogLevelProvider =
        DoubleCheck.provider(NetworkModule_ProvideLogLevelFactory.create(builder.networkModule));
    // Logging interceptor built from the logger and level providers. It is cached, so
    // getHttpLoggingInterceptor() returns the same instance that the network interceptors provider
    // receives.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(builder.networkModule, provideLogProvider, provideLogLevelProvider));
    this.provideNetworkInterceptorsProvider =
        DoubleCheck.provider(NetworkModule_ProvideNetworkInterceptorsFactory.create(builder.networkModule, provideHttpLoggingInterceptorProvider));
    // One ConnectionPool, shared by the main OkHttpClient and by the image client built later, so
    // both clients use the same pool object.
    this.provideConnectionPoolProvider =
        DoubleCheck.provider(NetworkModule_ProvideConnectionPoolFactory.create(builder.networkModule));
    // Main OkHttpClient, built from the application, the network interceptors and the shared pool.
    // Every Retrofit, the main Picasso, StatHat's service, DownloadShareDialogFragment and
    // getHttpClient() use this instance.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideTimehopApplicationProvider, provideNetworkInterceptorsProvider, provideConnectionPoolProvider));
    // The V2 adapter takes the authenticator before the two interceptors, while the legacy adapter
    // takes it after them. Each factory's own parameter order must be kept; here the differing
    // types let the compiler catch a swap.
    this.provideTimehopV2RestAdapterProvider =
        DoubleCheck.provider(BaseApiModule_ProvideTimehopV2RestAdapterFactory.create(builder.baseApiModule, provideEndpointProvider, provideConverterProvider, provideRxJavaCallAdapterProvider, provideAuthenticatorProvider, timehopRequestInterceptorProvider, timehopV2ContentInterceptorProvider, provideOkHttpClientProvider));
    // Cached TimehopService. Most clients, the notification, precache and token services, and many
    // screens receive this single instance.
    this.provideTimehopServiceProvider =
        DoubleCheck.provider(TimehopApiModule_ProvideTimehopServiceFactory.create(builder.timehopApiModule, provideTimehopV2RestAdapterProvider));
    // Left without DoubleCheck, so each get() calls the module again. The date provider,
    // MixpanelClient, ContentStatClient, IssueClient, PushTrackingService, IssueService and
    // several sessioned screens all receive this provider.
    this.provideDayHashProvider =
        TimehopApiModule_ProvideDayHashFactory.create(builder.timehopApiModule);
    // Among the bindings here, only IssueClient receives SmsReader.
    this.smsReaderProvider =
        DoubleCheck.provider(SmsReader_Factory.create(provideTimehopApplicationProvider));
    // The date is computed from the day hash on every get(), like provideDayHashProvider itself,
    // which is not cached. ContentStatClient receives both, so the date follows the day hash.
    this.provideTimehopDateProvider =
        DataModule_ProvideTimehopDateFactory.create(builder.dataModule, provideDayHashProvider);
    // AbepanelModule's own endpoint. It is distinct from TimehopApiModule's
    // provideEndpointProvider, which has the same String type.
    this.provideEndpointProvider2 =
        DoubleCheck.provider(AbepanelModule_ProvideEndpointFactory.create(builder.abepanelModule));
    // Abepanel's Retrofit reuses the main OkHttpClient, converter and call adapter, but gets
    // neither the authenticator nor the interceptors. Its endpoint is passed last.
    this.provideRetrofitProvider =
        DoubleCheck.provider(AbepanelModule_ProvideRetrofitFactory.create(builder.abepanelModule, provideOkHttpClientProvider, provideConverterProvider, provideRxJavaCallAdapterProvider, provideEndpointProvider2));
    // Not cached: each get() asks the module for a service built from the cached Retrofit.
    this.provideAbepanelServiceProvider =
        AbepanelModule_ProvideAbepanelServiceFactory.create(builder.abepanelModule, provideRetrofitProvider);
    this.provideIoSchedulerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideIoSchedulerFactory.create(builder.applicationModule));
    // Mixpanel API object. MixpanelClient wraps it, and the analytics lambda reaches it through
    // MixpanelClient.
    this.provideMixpanelProvider =
        DoubleCheck.provider(DataModule_ProvideMixpanelFactory.create(builder.dataModule, provideTimehopApplicationProvider));
    this.provideFeatureCacheProvider =
        DoubleCheck.provider(CacheModule_ProvideFeatureCacheFactory.create(builder.cacheModule, provideTimehopApplicationProvider, provideGsonProvider));
    // FeatureClient takes the feature cache and TimehopService. MixpanelClient, StatHatClient,
    // NotificationService, SignInClient, the application injector and IssueActivity share this one
    // instance.
    this.featureClientProvider =
        DoubleCheck.provider(FeatureClient_Factory.create(provideFeatureCacheProvider, provideTimehopServiceProvider));
    this.provideReportedIssueContentSeenPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideReportedIssueContentSeenPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    this.provideFiredEventsStoreProvider =
        DoubleCheck.provider(CacheModule_ProvideFiredEventsStoreFactory.create(builder.cacheModule, provideTimehopApplicationProvider, provideGsonProvider));
    // MixpanelClient gets the uncached day hash provider next to cached ones. It also gets the
    // reported-issue-content property and the fired-events store, which holds a Set of Integer.
    this.mixpanelClientProvider =
        DoubleCheck.provider(MixpanelClient_Factory.create(provideMixpanelProvider, featureClientProvider, provideDayHashProvider, provideReportedIssueContentSeenPropertyProvider, provideFiredEventsStoreProvider));
    this.provideCrashlyticsCoreProvider =
        DoubleCheck.provider(DataModule_ProvideCrashlyticsCoreFactory.create(builder.dataModule));
    // The crash reporter and Firebase Analytics are each cached, and the AnalyticsManager lambda
    // below is the only consumer of either here.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(DataModule_ProvideFirebaseAnalyticsFactory.create(builder.dataModule, provideTimehopApplicationProvider));
    // AnalyticsManager is cached for the application, and asks for its AbepanelService once. (The
    // factory of its name in this tree is the later per-day tracker's.)
    this.analyticsManagerProvider =
        DoubleCheck.provider(() -> new AnalyticsManager(provideAbepanelServiceProvider.get(), provideIoSchedulerProvider.get(), mixpanelClientProvider.get(), provideBranchInstanceProvider.get(), provideCrashlyticsCoreProvider.get(), provideFirebaseAnalyticsProvider.get()));
    // Observe scheduler. It is passed by value to ContentStatClient's factory two assignments
    // down, so it must stay above that line.
    this.provideObserveSchedulerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideObserveSchedulerFactory.create(builder.applicationModule));
    // ContentStatClient takes eight providers, in this order: the uncached date and day hash, the
    // data store, TimehopService, AnalyticsManager, the reported-issue property, then io before
    // observe. The two schedulers share a type, so the compiler does not check their order.
    this.contentStatClientProvider =
        DoubleCheck.provider(ContentStatClient_Factory.create(provideTimehopDateProvider, provideServiceDataSourceProvider, provideTimehopServiceProvider, provideDayHashProvider, analyticsManagerProvider, provideReportedIssueContentSeenPropertyProvider, provideIoSchedulerProvider, provideObserveSchedulerProvider));
    // One LRU image cache, handed to both Picasso instances, so both loaders use the same Cache
    // object.
    this.providesLruCacheProvider =
        DoubleCheck.provider(PicassoModule_ProvidesLruCacheFactory.create(builder.picassoModule, provideTimehopApplicationProvider));
    this.providePicassoIndicatorsPropertyProvider =
        DoubleCheck.provider(PicassoModule_ProvidePicassoIndicatorsPropertyFactory.create(builder.picassoModule, provideSharedPreferencesProvider));
    // One executor, passed to both Picasso instances, so both run on the same ExecutorService.
    this.providePicassoExecutorServiceProvider =
        DoubleCheck.provider(PicassoModule_ProvidePicassoExecutorServiceFactory.create(builder.picassoModule, provideTimehopApplicationProvider));
    // Main Picasso on the API OkHttpClient. The shared cache, indicators property and executor
    // come after the client, in the same positions as in the remote-asset Picasso below.
    this.providePicassoProvider =
        DoubleCheck.provider(PicassoModule_ProvidePicassoFactory.create(builder.picassoModule, provideTimehopApplicationProvider, provideOkHttpClientProvider, providesLruCacheProvider, providePicassoIndicatorsPropertyProvider, providePicassoExecutorServiceProvider));
    // Among the bindings here, only IssueClient receives AdvertisingIdHelper.
    this.provideAdvertisingIdHelperProvider =
        DoubleCheck.provider(DataModule_ProvideAdvertisingIdHelperFactory.create(builder.dataModule));
    // Computational scheduler, passed to IssueClient and ShareActivity.
    this.provideComputationalSchedulerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideComputationalSchedulerFactory.create(builder.applicationModule));
    // IssueClient is not wrapped in DoubleCheck, so each issueClient() call and each get() on this
    // provider builds a new one from thirteen providers. All thirteen except the day hash are
    // cached, so every new IssueClient still receives the same helpers.
    this.issueClientProvider =
        IssueClient_Factory.create(mediaStoreReaderProvider, issueCacheHelperProvider, provideForceRefreshPreferenceProvider, provideTimehopServiceProvider, provideServiceDataSourceProvider, provideDayHashProvider, smsReaderProvider, contentStatClientProvider, providePicassoProvider, provideTimehopApplicationProvider, provideAdvertisingIdHelperProvider, provideIoSchedulerProvider, provideComputationalSchedulerProvider);
    // Second OkHttpClient for remote assets. It takes the application and the shared connection
    // pool, but not the network interceptors list that the main client takes.
    this.provideOkHttpImageClientProvider =
        DoubleCheck.provider(PicassoModule_ProvideOkHttpImageClientFactory.create(builder.picassoModule, provideTimehopApplicationProvider, provideConnectionPoolProvider));
    // Remote-asset Picasso. Its arguments match the main Picasso's, except that the image client
    // replaces the API client.
    this.provideRemoteAssetPicassoProvider =
        DoubleCheck.provider(PicassoModule_ProvideRemoteAssetPicassoFactory.create(builder.picassoModule, provideTimehopApplicationProvider, provideOkHttpImageClientProvider, providesLruCacheProvider, providePicassoIndicatorsPropertyProvider, providePicassoExecutorServiceProvider));
    // AssetManager takes the remote-asset Picasso. FooterViewModel, ShareActivity, IssueActivity
    // and assetManager() all get this one instance.
    this.assetManagerProvider =
        DoubleCheck.provider(AssetManager_Factory.create(provideTimehopServiceProvider, provideRemoteAssetPicassoProvider, provideIoSchedulerProvider, analyticsManagerProvider));
    // Members injectors hold providers, not instances, so the Picasso object is fetched when
    // injectMembers runs, not here.
    this.facebookShareServiceMembersInjector =
        FacebookShareService_MembersInjector.create(providePicassoProvider);
    // StatHat's service takes the main client and the call adapter. It gets neither a converter
    // nor an endpoint from the graph.
    this.provideStatHatServiceProvider =
        DoubleCheck.provider(BaseApiModule_ProvideStatHatServiceFactory.create(builder.baseApiModule, provideOkHttpClientProvider, provideRxJavaCallAdapterProvider));
    // StatHatClient pairs that service with the application, FeatureClient and the io scheduler.
    // NotificationService, ScreenshotObserver, PhoneLoginActivity, LogoutDialog, IssueActivity,
    // ContentSourceConnector and statHatClient() share it.
    this.statHatClientProvider =
        DoubleCheck.provider(StatHatClient_Factory.create(provideStatHatServiceProvider, provideTimehopApplicationProvider, featureClientProvider, provideIoSchedulerProvider));
    // NotificationService gets FeatureClient, the main Picasso, StatHatClient and TimehopService,
    // all of them cached.
    this.notificationServiceMembersInjector =
        NotificationService_MembersInjector.create(featureClientProvider, providePicassoProvider, statHatClientProvider, provideTimehopServiceProvider);
    // PushTrackingService gets the session store and the uncached day hash provider, alongside
    // AnalyticsManager.
    this.pushTrackingServiceMembersInjector =
        PushTrackingService_MembersInjector.create(analyticsManagerProvider, provideSessionStoreProvider, provideDayHashProvider);
    // ConnectivityManager, shared by the precache service, both AppOpenTracker paths and
    // IssueActivity.
    this.provideConnectivityManagerProvider =
        DoubleCheck.provider(ServiceModule_ProvideConnectivityManagerFactory.create(builder.serviceModule, provideTimehopApplicationProvider));
    // The day's issue for the late-3.x screens and the precache, over the cached stores above.
    this.issueServiceProvider =
        DoubleCheck.provider(() -> new IssueService(provideTimehopServiceProvider.get(), issueCacheHelperProvider.get(), provideDayHashProvider, providePicassoProvider.get(), provideSharedPreferencesProvider.get()));
    // PrecacheService gets the IssueService built by the lambda just above. That lambda reads its
    // fields only on the first get(), so it may name providers assigned in any order. Every one of
    // them must still be set before issueService() is called or a service using it is injected.
    this.precacheServiceMembersInjector =
        PrecacheService_MembersInjector.create(provideTimehopApplicationProvider, issueServiceProvider, providePicassoProvider, provideConnectivityManagerProvider);
    // The token service gets TimehopService, the io scheduler and the application.
    this.firebaseTokenServiceMembersInjector =
        FirebaseTokenService_MembersInjector.create(provideTimehopServiceProvider, provideIoSchedulerProvider, provideTimehopApplicationProvider);
    // LogoutAction needs only SessionHelper, the same instance LogoutDialog receives.
    this.logoutActionMembersInjector =
        LogoutAction_MembersInjector.create(sessionHelperProvider);
    // Version code property, used only by the application injector.
    this.provideVersionCodePreferenceProvider =
        DoubleCheck.provider(PreferencesModule_ProvideVersionCodePreferenceFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // Legacy user store, passed to TimehopUserClient next to the current user store.
    this.provideLegacyUserStoreProvider =
        DoubleCheck.provider(CacheModule_ProvideLegacyUserStoreFactory.create(builder.cacheModule, provideTimehopApplicationProvider, provideGsonProvider));
    // TimehopUserClient is unscoped: each get() builds a new client over the cached user stores,
    // TimehopService and the data store. Only the application injector takes this provider here.
    this.timehopUserClientProvider =
        TimehopUserClient_Factory.create(provideUserStoreProvider, provideTimehopServiceProvider, provideServiceDataSourceProvider, provideLegacyUserStoreProvider);
    // The application injector takes twelve providers. TimehopUserClient is the only unscoped one
    // among them; the other eleven are the cached singletons that the rest of the graph also
    // receives.
    this.timehopBaseApplicationMembersInjector =
        TimehopBaseApplication_MembersInjector.create(issueCacheHelperProvider, provideVersionCodePreferenceProvider, provideSessionStoreProvider, provideUserStoreProvider, provideServiceDataSourceProvider, featureClientProvider, providePicassoProvider, analyticsManagerProvider, mixpanelClientProvider, timehopUserClientProvider, provideIntroCompletePropertyProvider, sessionHelperProvider);
    // The subject is created once. The broadcast receiver injector and IssueActivity's injector
    // are its only consumers here.
    this.provideDayChangedEventProvider =
        DoubleCheck.provider(DataModule_ProvideDayChangedEventFactory.create(builder.dataModule));
    this.changeDayAlarmBroadcastReceiverMembersInjector =
        ChangeDayAlarmBroadcastReceiver_MembersInjector.create(provideDayChangedEventProvider);
    // The share bar handler gets io, then observe, then AnalyticsManager. The image long-click
    // handler below gets only io and AnalyticsManager.
    this.shareBarEventHandlerMembersInjector =
        ShareBarEventHandler_MembersInjector.create(provideIoSchedulerProvider, provideObserveSchedulerProvider, analyticsManagerProvider);
    this.imageLongClickEventHandlerMembersInjector =
        ImageLongClickEventHandler_MembersInjector.create(provideIoSchedulerProvider, analyticsManagerProvider);
    // Cached map keyed by String, shared by every injected ContentVideoView.
    this.provideVideoStateProvider =
        DoubleCheck.provider(DataModule_ProvideVideoStateFactory.create(builder.dataModule));
    // The four retro-video properties below are each cached and reach only ContentVideoView's
    // injector.
    this.provideRetrovideoLoadedPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideRetrovideoLoadedPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    this.provideRetrovideoSeenPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideRetrovideoSeenPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    this.provideRetroVideoMillisecondsWatchedPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideRetroVideoMillisecondsWatchedPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    this.provideRetroVideoUnmutedPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideRetroVideoUnmutedPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // FooterViewModel needs only AssetManager.
    this.footerViewModelMembersInjector =
        FooterViewModel_MembersInjector.create(assetManagerProvider);
    // ContentVideoView gets the shared video map, then the loaded, seen, milliseconds and unmuted
    // properties, then AnalyticsManager. Loaded, seen and unmuted are all
    // Provider<Property<Boolean>>, so swapping any two of them compiles and would mix up the
    // stored flags.
    this.contentVideoViewMembersInjector =
        ContentVideoView_MembersInjector.create(provideVideoStateProvider, provideRetrovideoLoadedPropertyProvider, provideRetrovideoSeenPropertyProvider, provideRetroVideoMillisecondsWatchedPropertyProvider, provideRetroVideoUnmutedPropertyProvider, analyticsManagerProvider);
    // Callback manager built around the shared LoginManager. Every base activity injector takes it
    // as its third argument.
    this.timehopFacebookCallbackManagerProvider =
        DoubleCheck.provider(ServiceModule_TimehopFacebookCallbackManagerFactory.create(builder.serviceModule, provideLoginManagerProvider));
    // Factory for ActivityFrame objects. Each activity component turns it into its own cached
    // frame.
    this.provideActivityFrameFactoryProvider =
        DoubleCheck.provider(UiModule_ProvideActivityFrameFactoryFactory.create(builder.uiModule));
    this.provideInputMethodManagerProvider =
        DoubleCheck.provider(ServiceModule_ProvideInputMethodManagerFactory.create(builder.serviceModule, provideTimehopApplicationProvider));
    this.provideGooglePlayServicesAvailableProvider =
        DoubleCheck.provider(ServiceModule_ProvideGooglePlayServicesAvailableFactory.create(builder.serviceModule, provideTimehopApplicationProvider));
    // Legacy chain: its own endpoint, then a rest adapter with the shared converter, call adapter,
    // interceptors, authenticator and OkHttpClient, then TimehopLegacyService built from that
    // adapter.
    this.provideLegacyEndpointProvider =
        DoubleCheck.provider(BaseApiModule_ProvideLegacyEndpointFactory.create(builder.baseApiModule));
    this.provideRestAdapterProvider =
        DoubleCheck.provider(BaseApiModule_ProvideRestAdapterFactory.create(builder.baseApiModule, provideLegacyEndpointProvider, provideConverterProvider, provideRxJavaCallAdapterProvider, timehopRequestInterceptorProvider, timehopV2ContentInterceptorProvider, provideAuthenticatorProvider, provideOkHttpClientProvider));
    this.provideTimehopLegacyServiceProvider =
        DoubleCheck.provider(TimehopApiModule_ProvideTimehopLegacyServiceFactory.create(builder.timehopApiModule, provideRestAdapterProvider));
    // AccountManager, used here only by EmailAddressReader.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(ServiceModule_ProvideAccountManagerFactory.create(builder.serviceModule, provideTimehopApplicationProvider));
    this.emailAddressReaderProvider =
        DoubleCheck.provider(EmailAddressReader_Factory.create(provideAccountManagerProvider));
    this.provideFacebookLoginPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideFacebookLoginPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // GoogleAuthHelper takes TimehopService, the data store and the force-refresh flag.
    // IssueActivity and ContentSourceConnector share it.
    this.googleAuthHelperProvider =
        DoubleCheck.provider(GoogleAuthHelper_Factory.create(provideTimehopServiceProvider, provideServiceDataSourceProvider, provideForceRefreshPreferenceProvider));
    // ThirdPartyUrlHandler takes only the application. UserContentAdapter and
    // thirdPartyUrlHandler() share it.
    this.thirdPartyUrlHandlerProvider =
        DoubleCheck.provider(ThirdPartyUrlHandler_Factory.create(provideTimehopApplicationProvider));
    // Facebook token preference, passed to SignInClient and IssueActivity.
    this.provideFacebookTokenPreferenceProvider =
        DoubleCheck.provider(PreferencesModule_ProvideFacebookTokenPreferenceFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // SignInClient is cached but receives the unscoped IssueClient provider. Any IssueClient it
    // obtains is therefore a separate object from those that issueClient() returns.
    this.signInClientProvider =
        DoubleCheck.provider(SignInClient_Factory.create(provideTimehopApplicationProvider, provideTimehopServiceProvider, provideServiceDataSourceProvider, provideUserStoreProvider, provideSessionStoreProvider, analyticsManagerProvider, provideFacebookTokenPreferenceProvider, featureClientProvider, issueClientProvider, provideIoSchedulerProvider, provideObserveSchedulerProvider));
    // ContentSourceClient takes the data store and TimehopService. It is passed to IssueActivity's
    // Instagram and Twitter intro fragments.
    this.contentSourceClientProvider =
        DoubleCheck.provider(ContentSourceClient_Factory.create(provideServiceDataSourceProvider, provideTimehopServiceProvider));
    // UrlHelper, passed to AboutFragment and SettingsButtonEventHandler.
    this.urlHelperProvider =
        DoubleCheck.provider(UrlHelper_Factory.create(provideTimehopApplicationProvider));
    // Assigned in the first pass but read in the second, by RateDialogHelper, and by
    // RateDialogFragment's injector. This is one reason initialize2 must follow initialize.
    this.provideEarliestRateNagDatePropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideEarliestRateNagDatePropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
  }
  
  /**
   * Second wiring pass. It follows the same by-value rule and reads fields the first pass set, so
   * it must run after it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {  
    this.provideHasDismissedRateDialogPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideHasDismissedRateDialogPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // Random needs no module. Every random() call from any sessioned activity returns this one
    // generator.
    this.provideRandomProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRandomFactory.create());
    // Cached collage layout specs. collageLayoutSpecs() wraps this provider in a Lazy.
    this.provideCollageLayoutSpecsProvider =
        DoubleCheck.provider(CollageModule_ProvideCollageLayoutSpecsFactory.create(builder.collageModule));
    this.provideAppOpenCountPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideAppOpenCountPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    this.provideSignificantEventCountPropertyProvider =
        DoubleCheck.provider(PreferencesModule_ProvideSignificantEventCountPropertyFactory.create(builder.preferencesModule, provideSharedPreferencesProvider));
    // RateDialogHelper takes the nag-date property (Long), the app-open-count and
    // significant-event-count properties (both Integer) and the dismissed property (Boolean). The
    // two Integer properties share a type, so the compiler does not check their order.
    this.rateDialogHelperProvider =
        DoubleCheck.provider(RateDialogHelper_Factory.create(provideEarliestRateNagDatePropertyProvider, provideAppOpenCountPropertyProvider, provideSignificantEventCountPropertyProvider, provideHasDismissedRateDialogPropertyProvider));
    this.facebookSessionValidatorProvider =
        DoubleCheck.provider(FacebookSessionValidator_Factory.create(provideTimehopApplicationProvider));
    // Cached feedback configuration, passed to SettingsButtonEventHandler.
    this.providesTimehopZendeskFeedbackConfigurationProvider =
        DoubleCheck.provider(DataModule_ProvidesTimehopZendeskFeedbackConfigurationFactory.create(builder.dataModule));
    // SpanFactory, shared by InteractionsActivity and UserContentAdapter.
    this.spanFactoryProvider =
        DoubleCheck.provider(SpanFactory_Factory.create(provideTimehopApplicationProvider));
  }

  /**
   * The 4.8 screens inject through dagger.android: each one's injector opens an activity subgraph
   * for it, as the 3.x screens do through plus().
   */
  @Override
  public DispatchingAndroidInjector<Object> getAndroidInjector() {
    // A new map and a new injector are made on every call, so a caller that needs one injector
    // must keep the result. The map holds only two entries.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new ArrayMap<>();
    // Each entry nests three lambdas. The map's Provider returns a Factory, the Factory's create
    // returns an injector, and that injector's inject receives the target and opens a new activity
    // component around it.
    factories.put(WebViewActivity.class, () -> (AndroidInjector.Factory<WebViewActivity>)
        activity -> target -> plus(new ActivityModule(target)).inject(target));
    // PhoneLoginActivity follows the same path. Each injection gets a fresh ActivityComponentImpl
    // and so its own ActivityFrame, while the app-level singletons stay shared.
    factories.put(PhoneLoginActivity.class, () -> (AndroidInjector.Factory<PhoneLoginActivity>)
        activity -> target -> plus(new ActivityModule(target)).inject(target));
    // The second map is empty, so only the two class keys above can be dispatched.
    // DispatchingAndroidInjector finds no factory for any other class.
    return DispatchingAndroidInjector_Factory.newInstance(factories, new ArrayMap<>());
  }

  /** WorkManager's workers are built by the app's live graph. */
  @Override
  public AppService getAppService() {
    // Delegates to another component reached through the application. The cast requires the bound
    // application to be a TimehopApplication; otherwise it throws ClassCastException.
    return ((TimehopApplication) provideTimehopApplicationProvider.get()).getAppComponent().getAppService();
  }

  /** The install referrer the referrer receiver stores. */
  @Override
  public Property<String> getStringProperty() {
    // Returns a new StringPreference on each call, over the cached SharedPreferences. Every
    // returned wrapper names the same key.
    return new StringPreference(provideSharedPreferencesProvider.get(), "install_referrer");
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // Same instance on every call, and the one behind every Property in the graph.
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public OkHttpClient getHttpClient() {
    // The cached main client, built with the network interceptors and the shared pool.
    return provideOkHttpClientProvider.get();
  }

  @Override
  public HttpLoggingInterceptor getHttpLoggingInterceptor() {
    // Same cached interceptor that the network interceptors provider receives.
    return provideHttpLoggingInterceptorProvider.get();
  }

  @Override
  public IssueClient issueClient() {  
    // Unscoped, so two calls return two different IssueClient objects.
    return issueClientProvider.get();
  }

  @Override
  public ObjectStore<TimehopSession> sessionStore() {  
    // Same store that SessionHelper, SignInClient and the application injector receive.
    return provideSessionStoreProvider.get();
  }

  @Override
  public ObjectStore<TimehopUser> userStore() {
    // Same store that SessionHelper, SignInClient and TimehopUserClient receive.
    return provideUserStoreProvider.get();
  }

  @Override
  public AssetManager assetManager() {  
    // Cached AssetManager, built on the remote-asset Picasso.
    return assetManagerProvider.get();
  }

  /**
   * Shared Gson, the same one behind the stores and the converter.
   */
  @Override public com.google.gson.Gson gson() { return provideGsonProvider.get(); }

  /**
   * Legacy API service from the legacy rest adapter; timehopService() below returns the V2 one.
   */
  @Override public TimehopLegacyService timehopLegacyService() { return provideTimehopLegacyServiceProvider.get(); }

  /**
   * Cached V2 service, the same instance most clients receive.
   */
  @Override public TimehopService timehopService() { return provideTimehopServiceProvider.get(); }

  @Override public StatHatService statHatService() { return provideStatHatServiceProvider.get(); }

  @Override public StatHatClient statHatClient() { return statHatClientProvider.get(); }

  @Override public IssueCacheHelper issueCacheHelper() { return issueCacheHelperProvider.get(); }

  /**
   * Cached IssueService from the lambda in initialize. The first call creates it and resolves
   * TimehopService, IssueCacheHelper, Picasso and SharedPreferences at that moment.
   */
  @Override public IssueService issueService() { return issueServiceProvider.get(); }

  @Override public EmailAddressReader emailAddressReader() { return emailAddressReaderProvider.get(); }

  @Override public MediaStoreReader mediaStoreReader() { return mediaStoreReaderProvider.get(); }

  @Override public SessionHelper sessionHelper() { return sessionHelperProvider.get(); }

  /**
   * Named after its type but backed by provideServiceDataSourceProvider.
   */
  @Override public ContentSourceDataStore contentSourceDataStore() { return provideServiceDataSourceProvider.get(); }

  @Override public FeatureClient featureClient() { return featureClientProvider.get(); }

  @Override public MixpanelClient mixpanelClient() { return mixpanelClientProvider.get(); }
  @Override public ThirdPartyUrlHandler thirdPartyUrlHandler() { return thirdPartyUrlHandlerProvider.get(); }

  // The Dagger 1 graph's session is never limited (DataModule's @LimitedSession).
  @Override public AppOpenTracker appOpenTracker() {
    // Builds a new tracker on every call from cached providers, with false as the limited-session
    // flag. By contrast, a session component's appOpenTrackerProvider caches one tracker per
    // session and takes the flag from SessionModule.
    return new AppOpenTracker(provideConnectivityManagerProvider.get(), provideTimehopServiceProvider.get(),
        provideLastOpenedPropertyProvider.get(), false, provideAppOpenCountPropertyProvider.get());
  }

  @Override
  public void inject(FacebookShareService service) {  
    // Reuses the one MembersInjector built in initialize; each call fills the given object's
    // fields from cached providers.
    facebookShareServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(com.timehop.utilities.ScreenshotObserver observer) {
    // Unlike the other inject methods, this one makes a new MembersInjector on each call. It uses
    // the same three providers as the activity component's stored ScreenshotObserver injector, so
    // both paths inject the same objects.
    com.timehop.utilities.ScreenshotObserver_MembersInjector.create(provideTimehopServiceProvider, analyticsManagerProvider, statHatClientProvider).injectMembers(observer);
  }

  @Override
  public void inject(NotificationService service) {  
    // NotificationService's fields come from four cached providers.
    notificationServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(PushTrackingService service) {  
    pushTrackingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(PrecacheService service) {  
    precacheServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(FirebaseTokenService service) {  
    firebaseTokenServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(LogoutAction action) {  
    logoutActionMembersInjector.injectMembers(action);
  }

  @Override
  public void inject(TimehopBaseApplication application) {  
    timehopBaseApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(ChangeDayAlarmBroadcastReceiver receiver) {  
    // The receiver gets the single day-changed subject.
    changeDayAlarmBroadcastReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(ShareBarEventHandler eventHandler) {  
    shareBarEventHandlerMembersInjector.injectMembers(eventHandler);
  }

  @Override
  public void inject(ImageLongClickEventHandler eventHandler) {  
    imageLongClickEventHandlerMembersInjector.injectMembers(eventHandler);
  }

  @Override
  public void inject(ContentVideoView contentVideoView) {  
    contentVideoViewMembersInjector.injectMembers(contentVideoView);
  }

  @Override
  public void inject(FooterViewModel viewModel) {  
    footerViewModelMembersInjector.injectMembers(viewModel);
  }

  @Override
  public ActivityComponent plus(ActivityModule activityModule) {  
    // Each call builds a fresh activity component with its own ActivityFrame cache, so two calls
    // for the same activity give two frames.
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public SessionComponent plus(SessionModule sessionModule) {  
    // Each call builds a fresh session component with its own cached session, limited flag, user
    // and AppOpenTracker. No two session components share those.
    return new SessionComponentImpl(sessionModule);
  }

  /**
   * Per-activity component for screens that need no session. As an inner class it reads the outer
   * component's provider fields through DaggerApplicationComponent.this, so app-level singletons
   * are shared while activityFrameProvider is its own.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<ActivityFrame> activityFrameProvider;
    private MembersInjector<TeamActivity> teamActivityMembersInjector;
    private MembersInjector<AboutActivity> aboutActivityMembersInjector;
    private MembersInjector<AboutFragment> aboutFragmentMembersInjector;
    private MembersInjector<LogoutDialog> logoutDialogMembersInjector;
    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
    private MembersInjector<RateDialogFragment> rateDialogFragmentMembersInjector;
    private MembersInjector<DownloadShareDialogFragment> downloadShareDialogFragmentMembersInjector;
    private MembersInjector<ViewPhotoFragment> viewPhotoFragmentMembersInjector;
    private MembersInjector<ScreenshotObserver> screenshotObserverMembersInjector;
    private MembersInjector<PhoneLoginActivity> phoneLoginActivityMembersInjector;
    private MembersInjector<IntroConfirmPhoneFragment> introConfirmPhoneFragmentMembersInjector;
    private MembersInjector<IntroLocalFragment> introLocalFragmentMembersInjector;
    private MembersInjector<IntroSplashFragment> introSplashFragmentMembersInjector;
    private MembersInjector<IntroFoursquareDropboxFragment> introFoursquareDropboxFragmentMembersInjector;
    private MembersInjector<IntroInstagramFragment> introInstagramFragmentMembersInjector;
    /* Waiting for their classes (README, older hosts)
    private MembersInjector<IntroEnterPhoneFragment> introEnterPhoneFragmentMembersInjector;
    private MembersInjector<IntroFacebookFragment> introFacebookFragmentMembersInjector;
    private MembersInjector<IntroGoogleFragment> introGoogleFragmentMembersInjector;
    */
    private MembersInjector<IntroTwitterFragment> introTwitterFragmentMembersInjector;
    
    /**
     * checkNotNull throws NullPointerException for a null module before initialize stores anything
     * from it.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {  
      Preconditions.checkNotNull(activityModule);
      initialize(activityModule);
    }
    
    /**
     * Every activity injector here takes activityFrameProvider, so it is assigned first. The other
     * arguments are outer fields, already set by the outer constructor.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModule) {  
      // The frame comes from the given ActivityModule plus the app-wide frame factory, and
      // DoubleCheck keeps one frame for this component.
      this.activityFrameProvider =
          DoubleCheck.provider(ActivityModule_ActivityFrameFactory.create(activityModule, DaggerApplicationComponent.this.provideActivityFrameFactoryProvider));
      // TeamActivity takes the seven-provider base shared with AboutActivity, PhoneLoginActivity
      // and WebViewActivity: observe, io, callback manager, frame, input method manager,
      // application, analytics. Observe and io are both Provider<Scheduler>, so the compiler
      // cannot catch a swap.
      this.teamActivityMembersInjector =
          TeamActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider);
      // Same seven-provider base as TeamActivity, in the same order.
      this.aboutActivityMembersInjector =
          AboutActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider);
      // PhoneLoginActivity (4.x) has the seven shared base fields and the intro steps' stat client.
      this.phoneLoginActivityMembersInjector =
          PhoneLoginActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, DaggerApplicationComponent.this.statHatClientProvider);
      // AboutFragment takes only UrlHelper.
      this.aboutFragmentMembersInjector =
          AboutFragment_MembersInjector.create(DaggerApplicationComponent.this.urlHelperProvider);
      // WebViewActivity takes the seven shared base arguments (the 4.x activity has no others).
      this.webViewActivityMembersInjector =
          WebViewActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider);
      // Intro fragments take narrow sets. Confirm-phone gets TimehopService and the login state
      // store, and splash gets only the login state store. IntroLocalFragment and
      // IntroFoursquareDropboxFragment get the data store and TimehopService in opposite orders.
      this.introConfirmPhoneFragmentMembersInjector =
          IntroConfirmPhoneFragment_MembersInjector.create(DaggerApplicationComponent.this.provideTimehopServiceProvider, DaggerApplicationComponent.this.provideLoginStateObjectStoreProvider);
      this.introLocalFragmentMembersInjector =
          IntroLocalFragment_MembersInjector.create(DaggerApplicationComponent.this.provideServiceDataSourceProvider, DaggerApplicationComponent.this.provideTimehopServiceProvider);
      this.introSplashFragmentMembersInjector =
          IntroSplashFragment_MembersInjector.create(DaggerApplicationComponent.this.provideLoginStateObjectStoreProvider);
      this.introFoursquareDropboxFragmentMembersInjector =
          IntroFoursquareDropboxFragment_MembersInjector.create(DaggerApplicationComponent.this.provideTimehopServiceProvider, DaggerApplicationComponent.this.provideServiceDataSourceProvider);
      // IntroInstagramFragment gets only ContentSourceClient; IntroTwitterFragment adds the
      // observe scheduler.
      this.introInstagramFragmentMembersInjector =
          IntroInstagramFragment_MembersInjector.create(DaggerApplicationComponent.this.contentSourceClientProvider);
      /* Waiting for their classes (README, older hosts)
      this.introEnterPhoneFragmentMembersInjector =
          IntroEnterPhoneFragment_MembersInjector.create(DaggerApplicationComponent.this.provideLoginStateObjectStoreProvider);
      this.introFacebookFragmentMembersInjector =
          IntroFacebookFragment_MembersInjector.create(DaggerApplicationComponent.this.provideLoginManagerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, DaggerApplicationComponent.this.signInClientProvider, DaggerApplicationComponent.this.provideServiceDataSourceProvider, DaggerApplicationComponent.this.analyticsManagerProvider, DaggerApplicationComponent.this.provideLoginStateObjectStoreProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider);
      this.introGoogleFragmentMembersInjector =
          IntroGoogleFragment_MembersInjector.create(DaggerApplicationComponent.this.provideServiceDataSourceProvider, DaggerApplicationComponent.this.googleAuthHelperProvider);
      */
      this.introTwitterFragmentMembersInjector =
          IntroTwitterFragment_MembersInjector.create(DaggerApplicationComponent.this.contentSourceClientProvider, DaggerApplicationComponent.this.provideObserveSchedulerProvider);
      // LogoutDialog gets SessionHelper and StatHatClient.
      this.logoutDialogMembersInjector =
          LogoutDialog_MembersInjector.create(DaggerApplicationComponent.this.sessionHelperProvider, DaggerApplicationComponent.this.statHatClientProvider);
      // RateDialogFragment receives the same nag-date and dismissed Property providers that
      // RateDialogHelper receives.
      this.rateDialogFragmentMembersInjector =
          RateDialogFragment_MembersInjector.create(DaggerApplicationComponent.this.provideEarliestRateNagDatePropertyProvider, DaggerApplicationComponent.this.provideHasDismissedRateDialogPropertyProvider);
      // DownloadShareDialogFragment takes the main OkHttpClient, the uncached date provider and
      // AnalyticsManager.
      this.downloadShareDialogFragmentMembersInjector =
          DownloadShareDialogFragment_MembersInjector.create(DaggerApplicationComponent.this.provideOkHttpClientProvider, DaggerApplicationComponent.this.provideTimehopDateProvider, DaggerApplicationComponent.this.analyticsManagerProvider);
      this.viewPhotoFragmentMembersInjector =
          ViewPhotoFragment_MembersInjector.create(DaggerApplicationComponent.this.analyticsManagerProvider);
      // Stored counterpart of the app-level inject(ScreenshotObserver), built from the same three
      // providers.
      this.screenshotObserverMembersInjector =
          ScreenshotObserver_MembersInjector.create(DaggerApplicationComponent.this.provideTimehopServiceProvider, DaggerApplicationComponent.this.analyticsManagerProvider, DaggerApplicationComponent.this.statHatClientProvider);
    }

    @Override
    public TimehopBaseApplication application() {  
      // Returns the outer component's cached application, not anything from ActivityModule.
      return provideTimehopApplicationProvider.get();
    }

    @Override
    public void inject(PhoneLoginActivity activity) {  
      phoneLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TeamActivity activity) {  
      teamActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AboutActivity activity) {  
      aboutActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WebViewActivity activity) {  
      webViewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IntroConfirmPhoneFragment fragment) {  
      introConfirmPhoneFragmentMembersInjector.injectMembers(fragment);
    }

    /* Waiting for their classes (README, older hosts)
    @Override
    public void inject(IntroEnterPhoneFragment fragment) {  
      introEnterPhoneFragmentMembersInjector.injectMembers(fragment);
    }
    */

    /* Waiting for their classes (README, older hosts)
    @Override
    public void inject(IntroFacebookFragment fragment) {  
      introFacebookFragmentMembersInjector.injectMembers(fragment);
    }
    */

    @Override
    public void inject(IntroFoursquareDropboxFragment fragment) {  
      introFoursquareDropboxFragmentMembersInjector.injectMembers(fragment);
    }

    /* Waiting for their classes (README, older hosts)
    @Override
    public void inject(IntroGoogleFragment fragment) {  
      introGoogleFragmentMembersInjector.injectMembers(fragment);
    }
    */

    @Override
    public void inject(IntroInstagramFragment fragment) {  
      introInstagramFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(IntroLocalFragment fragment) {  
      introLocalFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(IntroSplashFragment fragment) {  
      introSplashFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(IntroTwitterFragment fragment) {  
      introTwitterFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AboutFragment fragment) {  
      aboutFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LogoutDialog fragment) {  
      logoutDialogMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RateDialogFragment fragment) {  
      rateDialogFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ViewPhotoFragment fragment) {  
      viewPhotoFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DownloadShareDialogFragment fragment) {  
      downloadShareDialogFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ScreenshotObserver observer) {  
      screenshotObserverMembersInjector.injectMembers(observer);
    }
  }

  /**
   * Per-session component. Its three SessionModule bindings are cached for its lifetime. The
   * nested SessionedActivityComponentImpl reads them through SessionComponentImpl.this, alongside
   * the outer app fields.
   */
  private final class SessionComponentImpl implements SessionComponent {
    private Provider<TimehopSession> provideSessionProvider;
    private Provider<Boolean> provideLimitedSessionProvider;
    private Provider<TimehopUser> provideUserProvider;
    private MembersInjector<MilestoneViewModel> milestoneViewModelMembersInjector;
    private Provider<AppOpenTracker> appOpenTrackerProvider;
    
    private SessionComponentImpl(SessionModule sessionModule) {  
      // A null module throws NullPointerException here, before any provider is built.
      Preconditions.checkNotNull(sessionModule);
      initialize(sessionModule);
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(final SessionModule sessionModule) {  
      // Session, limited flag and user each ask SessionModule at most once per session component,
      // so every screen under one session sees the same three values.
      this.provideSessionProvider =
          DoubleCheck.provider(SessionModule_ProvideSessionFactory.create(sessionModule));
      this.provideLimitedSessionProvider =
          DoubleCheck.provider(SessionModule_ProvideLimitedSessionFactory.create(sessionModule));
      this.provideUserProvider =
          DoubleCheck.provider(SessionModule_ProvideUserFactory.create(sessionModule));
      // analyticsManagerProvider is written without qualification, so it resolves to the outer
      // component's field. The session comes from this component.
      this.milestoneViewModelMembersInjector =
          MilestoneViewModel_MembersInjector.create(analyticsManagerProvider, provideSessionProvider);
      // The tracker takes the connectivity manager, TimehopService, the last-opened and
      // app-open-count properties from the app graph, and the limited flag from this session.
      // IssueActivity receives this cached tracker.
      this.appOpenTrackerProvider =
          DoubleCheck.provider(AppOpenTracker_Factory.create(provideConnectivityManagerProvider, provideTimehopServiceProvider, provideLastOpenedPropertyProvider, provideLimitedSessionProvider, provideAppOpenCountPropertyProvider));
    }

    @Override
    public TimehopSession session() {  
      return provideSessionProvider.get();
    }

    @Override
    public boolean isLimitedSession() {  
      // Unboxes the cached Boolean; a null from SessionModule would throw NullPointerException
      // here.
      return provideLimitedSessionProvider.get();
    }

    @Override
    public TimehopUser currentUser() {  
      return provideUserProvider.get();
    }

    @Override
    public void inject(MilestoneViewModel model) {  
      milestoneViewModelMembersInjector.injectMembers(model);
    }

    @Override
    public SessionedActivityComponent plus(LoggedInActivityModule activityModule) {  
      // Each call makes a new sessioned activity component inside this session. Activities under
      // one session share its session objects, but each gets its own frame, ShareManager, Snacker
      // and ContentSourceConnector.
      return new SessionedActivityComponentImpl(activityModule);
    }

    /**
     * Per-activity component under a session. Its injectors mix three scopes: outer app fields,
     * this session's providers and its own activity-level ones.
     */
    private final class SessionedActivityComponentImpl implements SessionedActivityComponent {
      /**
       * Separate from ActivityComponentImpl's field of the same name; this one is built through
       * LoggedInActivityModule.
       */
      private Provider<ActivityFrame> activityFrameProvider;
      /**
       * The logged-in activity from LoggedInActivityModule. ShareManager, ContentSourceConnector,
       * SettingsButtonEventHandler and UserContentAdapter take it.
       */
      private Provider<TimehopLoggedInActivity> timehopActivityProvider;
      private Provider<ShareManager> shareManagerProvider;
      private Provider<Snacker> snackerProvider;
      private MembersInjector<EditThenAndNowActivity> editThenAndNowActivityMembersInjector;
      /**
       * Cached per activity, because its factory needs this component's activity binding.
       */
      private Provider<ContentSourceConnector> contentSourceConnectorProvider;
      private MembersInjector<IssueActivity> issueActivityMembersInjector;
      private Provider<SettingsButtonEventHandler> settingsButtonEventHandlerProvider;
      /* Waiting for their classes (README, older hosts)
      private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
      */
      private MembersInjector<ShareSotdActivity> shareSotdActivityMembersInjector;
      private MembersInjector<ViewPhotosActivity> viewPhotosActivityMembersInjector;
      private MembersInjector<VideoActivity> videoActivityMembersInjector;
      private MembersInjector<ShareActivity> shareActivityMembersInjector;
      private MembersInjector<InteractionsActivity> interactionsActivityMembersInjector;
      private MembersInjector<AlertDialogEventHandler> alertDialogEventHandlerMembersInjector;
      private MembersInjector<UserContentAdapter> userContentAdapterMembersInjector;
      private MembersInjector<BaseStoryShareListener> baseStoryShareListenerMembersInjector;
      private MembersInjector<AdvertisementEventHandler> advertisementEventHandlerMembersInjector;
      private MembersInjector<PhotoPickerFragment> photoPickerFragmentMembersInjector;
      
      /**
       * A null module fails here with NullPointerException, before initialize runs.
       */
      private SessionedActivityComponentImpl(LoggedInActivityModule activityModule) {  
        Preconditions.checkNotNull(activityModule);
        initialize(activityModule);
      }
      
      /**
       * Activity-level providers are assigned first because the injectors below receive them by
       * value. For example, shareManagerProvider and snackerProvider must exist before
       * EditThenAndNowActivity's injector is created.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final LoggedInActivityModule activityModule) {  
        this.activityFrameProvider =
            DoubleCheck.provider(LoggedInActivityModule_ActivityFrameFactory.create(activityModule, DaggerApplicationComponent.this.provideActivityFrameFactoryProvider));
        this.timehopActivityProvider =
            DoubleCheck.provider(LoggedInActivityModule_TimehopActivityFactory.create(activityModule));
        // ShareManager is cached per activity and takes the activity binding, which exists only at
        // this level. LoginManager, AnalyticsManager and the application come from the outer
        // fields.
        this.shareManagerProvider =
            DoubleCheck.provider(ShareManager_Factory.create(DaggerApplicationComponent.this.provideLoginManagerProvider, DaggerApplicationComponent.this.analyticsManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, timehopActivityProvider));
        // Snacker from the module, cached per activity.
        this.snackerProvider =
            DoubleCheck.provider(LoggedInActivityModule_SnackerFactory.create(activityModule));
        // EditThenAndNowActivity gets the eleven-provider sessioned base plus ShareManager and
        // Snacker. The base is the seven activity providers, then session, limited flag,
        // intro-complete property and session store. ShareSotdActivity's injector takes the same
        // thirteen.
        this.editThenAndNowActivityMembersInjector =
            EditThenAndNowActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, shareManagerProvider, snackerProvider);
        // ContentSourceConnector takes eight providers, including the callback manager and
        // GoogleAuthHelper. It is assigned before the IssueActivity injector, which passes
        // contentSourceConnectorProvider as its last argument and would otherwise receive null.
        // That injector also builds four objects through lambdas not wrapped in DoubleCheck, so
        // each get() on those makes a new SessionTracker, ApiClient, AuthManager or
        // ConversationTracker.
        this.contentSourceConnectorProvider =
            DoubleCheck.provider(ContentSourceConnector_Factory.create(timehopActivityProvider, DaggerApplicationComponent.this.provideServiceDataSourceProvider, DaggerApplicationComponent.this.provideTimehopServiceProvider, DaggerApplicationComponent.this.provideForceRefreshPreferenceProvider, DaggerApplicationComponent.this.statHatClientProvider, DaggerApplicationComponent.this.provideLoginManagerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, DaggerApplicationComponent.this.googleAuthHelperProvider));
        // IssueActivity takes the most arguments of any injector. It mixes app singletons, this
        // session's AppOpenTracker and this component's ContentSourceConnector; the screen's own
        // session tracker (on the 3.x analytics) and conversation tracker (its prompt's preference).
        this.issueActivityMembersInjector =
            IssueActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, DaggerApplicationComponent.this.googleAuthHelperProvider, DaggerApplicationComponent.this.issueServiceProvider, DaggerApplicationComponent.this.provideTimehopServiceProvider, DaggerApplicationComponent.this.assetManagerProvider, DaggerApplicationComponent.this.statHatClientProvider, DaggerApplicationComponent.this.providePicassoProvider, () -> new com.timehop.data.SessionTracker(DaggerApplicationComponent.this.analyticsManagerProvider.get()), () -> new com.timehop.data.api.ApiClient(DaggerApplicationComponent.this.provideTimehopServiceProvider.get()), DaggerApplicationComponent.this.provideBranchInstanceProvider, DaggerApplicationComponent.this.provideFacebookTokenPreferenceProvider, () -> new com.timehop.util.AuthManager(DaggerApplicationComponent.this.provideSharedPreferencesProvider.get()), DaggerApplicationComponent.this.provideConnectivityManagerProvider, () -> new com.timehop.data.ConversationTracker(new com.timehop.data.preferences.BooleanPreference(DaggerApplicationComponent.this.provideSharedPreferencesProvider.get(), "conversation_prompt_shown", false)), DaggerApplicationComponent.this.featureClientProvider::get, SessionComponentImpl.this.appOpenTrackerProvider, DaggerApplicationComponent.this.provideDayChangedEventProvider, contentSourceConnectorProvider);
        this.settingsButtonEventHandlerProvider =
            DoubleCheck.provider(SettingsButtonEventHandler_Factory.create(timehopActivityProvider, DaggerApplicationComponent.this.urlHelperProvider, DaggerApplicationComponent.this.provideTimehopLegacyServiceProvider, DaggerApplicationComponent.this.sessionHelperProvider, SessionComponentImpl.this.provideSessionProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.providesTimehopZendeskFeedbackConfigurationProvider));
        /* Waiting for their classes (README, older hosts)
        this.settingsActivityMembersInjector =
            SettingsActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, DaggerApplicationComponent.this.googleAuthHelperProvider, DaggerApplicationComponent.this.provideTimehopLegacyServiceProvider, DaggerApplicationComponent.this.provideTimehopServiceProvider, DaggerApplicationComponent.this.provideServiceDataSourceProvider, DaggerApplicationComponent.this.sessionHelperProvider, DaggerApplicationComponent.this.urlHelperProvider, DaggerApplicationComponent.this.mixpanelClientProvider, DaggerApplicationComponent.this.statHatClientProvider, DaggerApplicationComponent.this.provideForceRefreshPreferenceProvider, DaggerApplicationComponent.this.facebookSessionValidatorProvider, DaggerApplicationComponent.this.provideLoginManagerProvider, DaggerApplicationComponent.this.signInClientProvider, contentSourceConnectorProvider, DaggerApplicationComponent.this.contentSourceClientProvider, settingsButtonEventHandlerProvider, DaggerApplicationComponent.this.timehopUserClientProvider);
        */
        this.shareSotdActivityMembersInjector =
            ShareSotdActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, shareManagerProvider, snackerProvider);
        // The video screen takes the sessioned screens' eleven base arguments and a new video
        // adapter, which needs nothing from the graph.
        this.videoActivityMembersInjector =
            VideoActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, VideoAdapter::new);
        // ViewPhotosActivity adds the uncached date provider and the cached IssueService to the
        // sessioned base.
        this.viewPhotosActivityMembersInjector =
            ViewPhotosActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, DaggerApplicationComponent.this.provideTimehopDateProvider, DaggerApplicationComponent.this.issueServiceProvider);
        // ShareActivity adds AssetManager, the main Picasso, ShareManager, Snacker, the uncached
        // day hash, IssueService and the computational scheduler. With three Scheduler providers
        // in one call, the io, observe and computational positions are not checked by type.
        this.shareActivityMembersInjector =
            ShareActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, DaggerApplicationComponent.this.assetManagerProvider, DaggerApplicationComponent.this.providePicassoProvider, shareManagerProvider, snackerProvider, DaggerApplicationComponent.this.provideDayHashProvider, DaggerApplicationComponent.this.issueServiceProvider, DaggerApplicationComponent.this.provideComputationalSchedulerProvider);
        // InteractionsActivity adds SpanFactory and a lambda that calls the module's
        // contentDelegates with a new VideoAdapter on every get(). The lambda captures
        // initialize's final activityModule parameter.
        this.interactionsActivityMembersInjector =
            InteractionsActivity_MembersInjector.create(DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, DaggerApplicationComponent.this.timehopFacebookCallbackManagerProvider, activityFrameProvider, DaggerApplicationComponent.this.provideInputMethodManagerProvider, DaggerApplicationComponent.this.provideTimehopApplicationProvider, DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider, SessionComponentImpl.this.provideLimitedSessionProvider, DaggerApplicationComponent.this.provideIntroCompletePropertyProvider, DaggerApplicationComponent.this.provideSessionStoreProvider, DaggerApplicationComponent.this.spanFactoryProvider, () -> activityModule.contentDelegates(new VideoAdapter()));
        // Alert dialog handlers get AnalyticsManager and this session.
        this.alertDialogEventHandlerMembersInjector =
            AlertDialogEventHandler_MembersInjector.create(DaggerApplicationComponent.this.analyticsManagerProvider, SessionComponentImpl.this.provideSessionProvider);
        // UserContentAdapter mixes this activity's connector and activity with the app-wide URL
        // handler, SpanFactory, Picasso and AnalyticsManager.
        this.userContentAdapterMembersInjector =
            UserContentAdapter_MembersInjector.create(contentSourceConnectorProvider, DaggerApplicationComponent.this.thirdPartyUrlHandlerProvider, DaggerApplicationComponent.this.spanFactoryProvider, timehopActivityProvider, DaggerApplicationComponent.this.providePicassoProvider, DaggerApplicationComponent.this.analyticsManagerProvider);
        // The story share listener gets ShareManager, Snacker, the uncached day hash, the session
        // and AnalyticsManager.
        this.baseStoryShareListenerMembersInjector =
            BaseStoryShareListener_MembersInjector.create(shareManagerProvider, snackerProvider, DaggerApplicationComponent.this.provideDayHashProvider, SessionComponentImpl.this.provideSessionProvider, DaggerApplicationComponent.this.analyticsManagerProvider);
        // The advertisement handler takes observe before io, the reverse of the share bar
        // handler's order.
        this.advertisementEventHandlerMembersInjector =
            AdvertisementEventHandler_MembersInjector.create(DaggerApplicationComponent.this.analyticsManagerProvider, DaggerApplicationComponent.this.provideObserveSchedulerProvider, DaggerApplicationComponent.this.provideIoSchedulerProvider, shareManagerProvider, SessionComponentImpl.this.provideSessionProvider, DaggerApplicationComponent.this.provideDayHashProvider);
        // The photo picker gets the main Picasso and the shared MediaStoreReader.
        this.photoPickerFragmentMembersInjector =
            PhotoPickerFragment_MembersInjector.create(DaggerApplicationComponent.this.providePicassoProvider, DaggerApplicationComponent.this.mediaStoreReaderProvider);
      }

      @Override
      public Random random() {  
        // App-wide cached Random, so successive calls from different activities continue one
        // sequence.
        return provideRandomProvider.get();
      }

      @Override
      public Lazy<ArrayList<CollageLayoutSpec>> collageLayoutSpecs() {  
        // Wraps the app-level cached provider in a Lazy on each call. Whichever Lazy a caller
        // holds, the list it yields is the one instance the provider caches.
        return DoubleCheck.lazy(provideCollageLayoutSpecsProvider);
      }

      @Override
      public AnalyticsManager analyticsManager() {  
        // Outer cached AnalyticsManager, the same one every injector receives.
        return analyticsManagerProvider.get();
      }

      @Override
      public void inject(EditThenAndNowActivity activity) {  
        editThenAndNowActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(IssueActivity activity) {  
        issueActivityMembersInjector.injectMembers(activity);
      }

      /* Waiting for their classes (README, older hosts)
      @Override
      public void inject(SettingsActivity activity) {  
        settingsActivityMembersInjector.injectMembers(activity);
      }
      */

      @Override
      public void inject(ShareSotdActivity activity) {  
        shareSotdActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(ViewPhotosActivity activity) {  
        viewPhotosActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(VideoActivity activity) {
        videoActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(ShareActivity activity) {  
        shareActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(InteractionsActivity activity) {  
        interactionsActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(AlertDialogEventHandler handler) {  
        alertDialogEventHandlerMembersInjector.injectMembers(handler);
      }

      @Override
      public void inject(UserContentAdapter adapter) {  
        userContentAdapterMembersInjector.injectMembers(adapter);
      }

      @Override
      public void inject(BaseStoryShareListener listener) {  
        baseStoryShareListenerMembersInjector.injectMembers(listener);
      }

      @Override
      public void inject(AdvertisementEventHandler handler) {  
        advertisementEventHandlerMembersInjector.injectMembers(handler);
      }

      @Override
      public void inject(PhotoPickerFragment fragment) {  
        photoPickerFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  /**
   * Collects module instances. Each setter replaces any module set earlier, so the last call wins,
   * and build() fills in defaults for the rest.
   */
  public static final class Builder implements ApplicationComponent.Builder {
    /**
     * Required: build() throws if it is unset. setApplication sets it together with dataModule.
     */
    private ApplicationModule applicationModule;
    
    private ServiceModule serviceModule;
    
    private PreferencesModule preferencesModule;
    
    private GsonModule gsonModule;
    
    private CacheModule cacheModule;
    
    private TimehopApiModule timehopApiModule;
    
    private BaseApiModule baseApiModule;
    
    private FacebookModule facebookModule;
    
    private NetworkModule networkModule;
    
    /**
     * Required like applicationModule; build() gives DataModule no default.
     */
    private DataModule dataModule;
    
    private AbepanelModule abepanelModule;
    
    private PicassoModule picassoModule;
    
    private UiModule uiModule;
    
    private CollageModule collageModule;
    
    private Builder() {  
    }
    
    /**
     * Checks run in field order, and defaults are stored into this Builder as they go. A Builder
     * missing only DataModule therefore throws after defaults were already stored for the seven
     * optional modules checked before it. For example, builder().build() throws for
     * ApplicationModule first, while builder().setApplication(app).build() passes both checks and
     * defaults the other twelve modules.
     */
    @Override
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        // getCanonicalName puts the module's full class name into the message.
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (timehopApiModule == null) {
        this.timehopApiModule = new TimehopApiModule();
      }
      if (baseApiModule == null) {
        this.baseApiModule = new BaseApiModule();
      }
      if (facebookModule == null) {
        this.facebookModule = new FacebookModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (abepanelModule == null) {
        this.abepanelModule = new AbepanelModule();
      }
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (collageModule == null) {
        this.collageModule = new CollageModule();
      }
      // Passes the Builder itself; the constructor reads the modules only while wiring.
      return new DaggerApplicationComponent(this);
    }
    
    /** The 4.8 form: the application gives the application and data modules. */
    @Override
    public Builder setApplication(TimehopBaseApplication application) {
      // Both modules are built around the same application. The chained setters reject null
      // modules, but a null application is passed to the module constructors without a check here.
      return applicationModule(new ApplicationModule(application)).dataModule(new DataModule(application));
    }

    /** The 3.x graph binds no user id: a session's user comes with its SessionModule. */
    @Override
    public Builder setUserId(long userId) {
      // Returns this so chained calls keep working; any value, including zero or a negative id,
      // changes nothing.
      return this;
    }

    /**
     * Each setter throws a NullPointerException named after its field when given a null module,
     * before touching the field.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
    
    public Builder serviceModule(ServiceModule serviceModule) {  
      if (serviceModule == null) {
        throw new NullPointerException("serviceModule");
      }
      this.serviceModule = serviceModule;
      return this;
    }
    
    public Builder preferencesModule(PreferencesModule preferencesModule) {  
      if (preferencesModule == null) {
        throw new NullPointerException("preferencesModule");
      }
      this.preferencesModule = preferencesModule;
      return this;
    }
    
    public Builder gsonModule(GsonModule gsonModule) {  
      if (gsonModule == null) {
        throw new NullPointerException("gsonModule");
      }
      this.gsonModule = gsonModule;
      return this;
    }
    
    public Builder cacheModule(CacheModule cacheModule) {  
      if (cacheModule == null) {
        throw new NullPointerException("cacheModule");
      }
      this.cacheModule = cacheModule;
      return this;
    }
    
    public Builder timehopApiModule(TimehopApiModule timehopApiModule) {  
      if (timehopApiModule == null) {
        throw new NullPointerException("timehopApiModule");
      }
      this.timehopApiModule = timehopApiModule;
      return this;
    }
    
    public Builder baseApiModule(BaseApiModule baseApiModule) {  
      if (baseApiModule == null) {
        throw new NullPointerException("baseApiModule");
      }
      this.baseApiModule = baseApiModule;
      return this;
    }
    
    public Builder facebookModule(FacebookModule facebookModule) {  
      if (facebookModule == null) {
        throw new NullPointerException("facebookModule");
      }
      this.facebookModule = facebookModule;
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
    
    public Builder dataModule(DataModule dataModule) {  
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }
    
    public Builder abepanelModule(AbepanelModule abepanelModule) {  
      if (abepanelModule == null) {
        throw new NullPointerException("abepanelModule");
      }
      this.abepanelModule = abepanelModule;
      return this;
    }
    
    public Builder picassoModule(PicassoModule picassoModule) {  
      if (picassoModule == null) {
        throw new NullPointerException("picassoModule");
      }
      this.picassoModule = picassoModule;
      return this;
    }
    
    public Builder uiModule(UiModule uiModule) {  
      if (uiModule == null) {
        throw new NullPointerException("uiModule");
      }
      this.uiModule = uiModule;
      return this;
    }
    
    public Builder collageModule(CollageModule collageModule) {  
      if (collageModule == null) {
        throw new NullPointerException("collageModule");
      }
      this.collageModule = collageModule;
      return this;
    }
  }
}
