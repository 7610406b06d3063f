/*
 * Supplies app-wide services as Dagger provider methods, including the event bus, schedulers,
 * system managers, preference-backed data sources, an HTTP client with a disk cache, file-backed
 * JSON caches and logging trees. Some values are derived from others in the graph: the stored id
 * becomes cohort values, and the day hash becomes a date. Methods marked @Singleton are built once
 * per graph, while the rest run on every injection, so values such as the day hash and the Play
 * Services check reflect the moment of use.
 */
package com.timehop.modules;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
/* Waiting for their classes (README, older hosts)
import com.google.android.gms.gcm.GoogleCloudMessaging;
*/
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.timehop.FacebookShareService;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.data.ObjectStore;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.IssueClient;
import com.timehop.data.api.TimehopService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.dao.PrefContentSourceDataStore;
import com.timehop.data.dao.PrefServiceDataSource;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.DatabaseHelper;
import com.timehop.data.ShouldUpdateEmail;
import com.timehop.data.model.push.LogoutAction;
import com.timehop.data.model.v2.FeaturesResponse;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.CohortMajor;
import com.timehop.data.qualifiers.ContentSourceChanged;
import com.timehop.data.qualifiers.DayHash;
import com.timehop.data.qualifiers.GmsAvailable;
import com.timehop.data.qualifiers.IoScheduler;
import com.timehop.data.qualifiers.IssueCache;
import com.timehop.data.qualifiers.LimitedSession;
import com.timehop.data.qualifiers.MainThreadScheduler;
import com.timehop.data.qualifiers.SampleCohort;
import com.timehop.data.qualifiers.TimehopId;
import com.timehop.device.EmailAddressReader;
import com.timehop.facebook.FacebookSession;
import com.timehop.facebook.FacebookSessionWrapper;
import com.timehop.mixpanel.TimeTravelFailedMixpanelEvent;
import com.timehop.rx.UserMap;
import com.timehop.stathat.StatHatClient;
import com.timehop.utilities.GoogleAuthHelper;
import com.timehop.utilities.GcmRegistrationManager;
import com.timehop.utilities.LangUtils;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.SessionHelper;
import com.timehop.utilities.ThirdPartyAppTracker;
import com.timehop.utilities.TimeConversionUtil;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Provides services, datastores, network components, etc.
 *
 * This module is `library` scoped: it holds components that are agnostic to the
 * presentation layer in use.
 */
@Module(
    library = true,
    injects = {
        MediaStoreReader.class,
        IssueClient.class,
        IssueCacheHelper.class,
        GoogleAuthHelper.class,
        GcmRegistrationManager.class,
        PrefContentSourceDataStore.class,
        ThirdPartyAppTracker.class,
        UserMap.class,
        EmailAddressReader.class,
        FeatureClient.class,
        StatHatClient.class,
        FacebookShareService.class,
        LogoutAction.class,
        SessionHelper.class,
        TimeTravelFailedMixpanelEvent.class
    },
    includes = {
        PreferenceModule.class,
        TimehopApiModule.class
    },
    complete = false
)
public class DataModule {
  // 64 × 1024 × 1024 = 67,108,864 bytes, the size limit handed to the HTTP disk cache.
  static final int DISK_CACHE_SIZE = 64 * 1024 * 1024;

  @Provides @Singleton
  Bus provideBus() {
    return new Bus();
  }

  /** Provide the timehop id stored in preferences. */
  @Provides @TimehopId
  String provideTimehopId(@TimehopId Property<String> timehopIdPref) {
    // Not a singleton, so each injection reads the preference's current value rather than a
    // snapshot.
    return timehopIdPref.get();
  }

  // For an id such as "ab7" this returns "7"; a null or empty id yields null rather than throwing
  // on substring.
  @Provides @CohortMajor
  String provideCohortMajor(@TimehopId String timehopId) {
    // cohort is the last character of the id
    return !TextUtils.isEmpty(timehopId) ? timehopId.substring(timehopId.length() - 1) : null;
  }

  @Provides @SampleCohort
  Boolean provideSampleCohort(@TimehopId String timehopId) {
    // True only when the id's text ends in "0", for example "1230" but not "1237"; the id passes
    // through LangUtils.notNull before the check.
    return LangUtils.notNull(timehopId).endsWith("0");
  }

  @IoScheduler
  @Provides
  Scheduler provideIoScheduler() {
    return Schedulers.io();
  }

  @MainThreadScheduler
  @Provides
  Scheduler provideObserveScheduler() {
    return AndroidSchedulers.mainThread();
  }

  @Provides @Singleton
  ContentSourceDataStore provideServiceDataSource(PrefContentSourceDataStore dataSource) {
    // The preference store is returned as is; this binding only exposes it under the
    // ContentSourceDataStore interface.
    return dataSource;
  }

  /** The oldest screens' services (DisconnectServiceActivity), kept in preferences over the legacy database. */
  @Provides @Singleton
  ServiceDataSource provideLegacyServiceDataSource(PrefServiceDataSource dataSource) {
    return dataSource;
  }

  @Provides @Singleton
  DatabaseHelper provideDatabaseHelper(Application app) {
    return new DatabaseHelper(app);
  }

  @Provides @Singleton
  ConnectivityManager provideConnectivityManager(Application app) {
    // The system service is fetched from the Application, so the manager is tied to the app
    // context rather than to an Activity.
    return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Provides @Singleton
  AccountManager provideAccountManager(Application app) {
     return (AccountManager) app.getSystemService(Context.ACCOUNT_SERVICE);
  }

  @Provides
  UserMap provideSignInFlatMap() {
    return new UserMap();
  }

  @LimitedSession
  @Provides
  Boolean provideIsReadOnly() {
    // A constant: every session is treated as not read-only.
    return false;
  }

  /** The intro's email step sends the address chosen unless the session is read-only. */
  @ShouldUpdateEmail
  @Provides
  Boolean provideShouldUpdateEmail() {
    // Calls the method directly instead of injecting @LimitedSession, so with the constant above
    // it always yields true, and a different @LimitedSession binding elsewhere would not change
    // it.
    return !provideIsReadOnly();
  }

/* Waiting for their classes (README, older hosts)
  @Provides @Singleton
  GoogleCloudMessaging provideGcm(Application app) {
    return GoogleCloudMessaging.getInstance(app);
  }
*/

  @GmsAvailable
  @Provides Boolean provideGooglePlayServicesAvailable(Application app) {
    return areGooglePlayServicesAvailable(app);
  }

  @Provides @Singleton GoogleAuthHelper provideGoogleAuthHelper(
      TimehopService service,
      ContentSourceDataStore contentSourceDataStore,
      @ContentSourceChanged Property<Boolean> contentSourceChangedProperty) {
    // The helper is built from the three injected dependencies and passed through
    // TimehopModule.wrap before it is handed out.
    return TimehopModule.wrap(new GoogleAuthHelper(service, contentSourceDataStore, contentSourceChangedProperty));
  }

  /** Provide an OkHttpClient with a disk cache in the app's cache directory. */
  @Singleton
  @Provides
  OkHttpClient provideOkHttpClient(Application app) {
    OkHttpClient client = new OkHttpClient();

    // The cache lives in its own "http" folder under the app cache directory, which the system
    // may clear when storage runs low. (OkHttp 2.7's Cache opens its folder lazily, so nothing is
    // thrown here.)
    File cacheDir = new File(app.getCacheDir(), "http");
    // The cache is capped at DISK_CACHE_SIZE, 64 MiB.
    Cache cache = new Cache(cacheDir, DISK_CACHE_SIZE);
    client.setCache(cache);

    return client;
  }

  @Provides FacebookSession provideFacebookSession() {
    return new FacebookSessionWrapper();
  }

  @DayHash
  @Provides
  String provideDayHash() {
    // Recomputed on every injection, so consumers see the hash for the day on which they are
    // injected.
    return TimeConversionUtil.getTodaysHash();
  }

  @Provides
  LocalDate provideTimehopDate(@DayHash String dayHash) {
    // The hash is read as an eight-digit year, month and day string; parseLocalDate throws
    // IllegalArgumentException for text that does not match the pattern.
    DateTimeFormatter format = DateTimeFormat.forPattern("YYYYMMdd");
    try {
      return format.parseLocalDate(dayHash);
    } catch (IllegalArgumentException | UnsupportedOperationException e) {
      // On a parse failure this falls back to the current date in the default time zone rather
      // than propagating the error.
      return new LocalDate();
    }
  }

  @Provides @IssueCache @Singleton
  ObjectStore<HashMap<String, Issue>> provideIssuePrecache(Application app, Gson gson) {
    File file = new File(app.getCacheDir(), "issue_cache");
    // The anonymous TypeToken subclass keeps the HashMap<String, Issue> type arguments so that
    // Gson can rebuild the map's values as Issue objects.
    TypeToken<HashMap<String, Issue>> typeToken = new TypeToken<HashMap<String, Issue>>() {};
    // The store reads and writes "issue_cache" in the app cache directory and uses an empty map as
    // its default value.
    return new ObjectStore.Builder<>(typeToken)
        .setFile(file).setDefaultValue(new HashMap<>()).setGson(gson).build();
  }

  @Provides @Singleton
  ObjectStore<FeaturesResponse> provideFeatureCache(Application app, Gson gson) {
    // The default is a response whose android and tracking maps are empty, not null, so code
    // reading a fresh store can look up keys directly.
    return new ObjectStore.Builder<>(FeaturesResponse.class)
        .setFilename(app, "feature_cache")
        .setDefaultValue(FeaturesResponse.builder().android(new HashMap<>()).tracking(new HashMap<>()).build()).setGson(gson).build();
  }

  @Provides @Singleton
  List<Timber.Tree> provideLogTrees() {
    Timber.Tree debugTree = new Timber.DebugTree();
    // Arrays.asList returns a fixed-size list, so callers can iterate over it but cannot add or
    // remove trees.
    return Arrays.asList(debugTree);
  }

  /** True if Google Play Services are available in a given context. */
  public static boolean areGooglePlayServicesAvailable(Application application) {
    final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(application);
    // Any result code other than SUCCESS, including codes for a missing or outdated install, maps
    // to false.
    return result == ConnectionResult.SUCCESS;
  }
}
