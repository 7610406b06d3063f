/*
 * Sets up the app only in its main process: crash reporting, logging, the Dagger graph, RxJava
 * hooks and the analytics drivers. It also keeps the signed-in session and user in object stores.
 * The injected fields are filled by injector.inject(this) during onCreate. Methods that read them,
 * such as getSessionComponent, setSession and getWorkManagerConfiguration, need onCreate to have
 * run in the main process. A session graph is built lazily from the stored session and rebuilt
 * when that session changes.
 */
package com.timehop;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.work.Configuration;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.AccessToken;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.timehop.analytics.Analytics;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.analytics.drivers.AbepanelDriver;
import com.timehop.analytics.drivers.AdTrackerDriver;
import com.timehop.analytics.drivers.AdjustDriver;
import com.timehop.analytics.drivers.EmbraceDriver;
import com.timehop.analytics.drivers.FabricDriver;
import com.timehop.analytics.drivers.FirebaseDriver;
import com.timehop.analytics.drivers.MixpanelDriver;
import com.timehop.analytics.drivers.StatHatDriver;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.dagger.components.ApplicationComponent;
import com.timehop.dagger.components.DaggerApplicationComponent;
import com.timehop.dagger.components.SessionComponent;
import com.timehop.dagger.modules.SessionModule;
import com.timehop.dagger.session.UserSession;
import com.timehop.data.ObjectStore;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.api.TimehopUserClient;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.preferences.Property;
import com.timehop.mixpanel.MixpanelClient;
import com.timehop.ui.utils.Util;
import com.timehop.utilities.SessionHelper;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import io.fabric.sdk.android.Fabric;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

public abstract class TimehopBaseApplication extends Application
    implements HasAndroidInjector, Configuration.Provider, AppComponent {

  /**
   * Set only in onCreate, after the graph is built, so it stays null before then and in non-main
   * processes.
   */
  private static TimehopBaseApplication instance;

  /**
   * Stays null in non-main processes, because onCreate returns before building it.
   */
  public ApplicationComponent injector;

  // The 3.x application's state, injected by its graph.
  IssueCacheHelper issueCacheHelper;
  Property<Integer> versionCodePref;
  ObjectStore<TimehopSession> sessionObjectStore;
  ObjectStore<TimehopUser> userObjectStore;
  ContentSourceDataStore contentSourceDataStore;
  FeatureClient featureClient;
  Picasso picasso;
  AnalyticsManager analyticsManager;
  MixpanelClient mixpanelClient;
  TimehopUserClient userClient;
  Property<Boolean> introCompleteProperty;
  SessionHelper sessionHelper;

  /** The session graph, opened for the signed-in session it was built from. */
  private SessionComponent sessionComponent;
  /**
   * Compared with equals against the stored session, so that a different sign-in causes a new
   * graph to be built.
   */
  private TimehopSession sessionComponentSession;

  public static TimehopBaseApplication get(Context context) {
    return (TimehopBaseApplication) context.getApplicationContext();
  }

  public static TimehopBaseApplication getInstance() {
    return instance;
  }

  /** The oldest screens and views inject themselves through the application's Dagger 1 graph. */
  public abstract void inject(Object target);

  public ApplicationComponent getApplicationComponent() {
    return injector;
  }

  /**
   * The graph of the signed-in session, or null when signed out. A new session (signed in again)
   * gets a new graph with its user.
   */
  public synchronized SessionComponent getSessionComponent() {
    TimehopSession session = sessionObjectStore.get();
    if (session == null) {
      // Dropping the graph on sign-out makes the next sign-in build a fresh one, even if its
      // session equals an earlier one.
      sessionComponent = null;
    } else if (sessionComponent == null || !session.equals(sessionComponentSession)) {
      sessionComponent = injector.plus(new SessionModule(session, userObjectStore.get()));
    }
    // Recorded even when it is null, so the next call compares against what is stored now.
    sessionComponentSession = session;
    return sessionComponent;
  }

  /** Keeps the signed-in session and its user, or forgets them when both are null. */
  public void setSession(TimehopSession session, TimehopUser user) {
    // When the session is null, the user argument is ignored and both stores are deleted.
    if (session == null) {
      sessionObjectStore.delete();
      userObjectStore.delete();
    } else {
      sessionObjectStore.set(session);
      userObjectStore.set(user);
    }
  }

  @Override
  public ApplicationComponent getComponent() {
    return injector;
  }

  @Override
  public ApplicationComponent component() {
    return injector;
  }

  @Override
  public UserSession getUserSession() {
    TimehopSession session = sessionObjectStore.get();
    // Builds a new UserSession on each call from what is stored now, so a caller never sees a
    // later sign-in through an object it already holds.
    return session == null ? null : new UserSession(session, userObjectStore.get());
  }

  @Override
  public TimehopUser currentUser() {
    return userObjectStore.get();
  }

  /** The Facebook token of the signed-in Facebook account, or null. */
  public AccessToken getAccessToken() {
    return AccessToken.getCurrentAccessToken();
  }

  /** Mixpanel's people profile follows the signed-in user. */
  public void setupMixpanel() {
    TimehopUser user = userObjectStore.get();
    if (user != null) {
      mixpanelClient.identify(user);
    }
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return injector.getAndroidInjector();
  }

  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder()
        .setMinimumLoggingLevel(4)
        .setWorkerFactory(injector.getAppService())
        .build();
  }

  @Override
  public void onCreate() {
    // See if this process is our main process or other process that we must not initialize everything.
    final String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? getProcessName() : Util.getCurrentProcessName(this);
    if (!TextUtils.equals(processName, "com.timehop")) {
      return;
    }
    super.onCreate();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // On API 28 and later, each process that uses WebView needs its own data directory suffix.
      // It must be set before any WebView is created in the process.
      WebView.setDataDirectorySuffix(processName);
    }

    // Initialize Embrace
    EmbraceDriver embraceDriver = new EmbraceDriver(this);

    Fabric.with(this,
        new Crashlytics.Builder()
            .core(new CrashlyticsCore.Builder()
                .disabled(false)
                .build()
            )
            .answers(new Answers())
            .build()
    );

    // Uprooting first leaves exactly one DebugTree planted.
    Timber.uprootAll();
    Timber.plant(new Timber.DebugTree());

    // Initialize Dagger
    ApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
    // The component is built before instance is set and before this object is injected; the Rx and
    // analytics setup below depends on the filled fields and the graph.
    builder.setApplication(this);
    builder.setUserId(60000L);
    injector = builder.build();
    instance = this;
    injector.inject(this);

    // Log errors passed to the Rx error hook
    RxJavaPlugins.setErrorHandler(throwable -> {
      try {
        Timber.tag("RxHook");
        Timber.e(throwable);
      } catch (Exception e) {
        // Failures while logging are ignored
      }
    });
    // With async set to true, main thread scheduler messages are posted as asynchronous, so they
    // are not held behind the looper's sync barriers.
    RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> AndroidSchedulers.from(Looper.getMainLooper(), true));

    AbepanelDriver abepanelDriver = new AbepanelDriver(
        injector.getHttpClient(),
        "4.8.7",
        FirebaseInstanceId.getInstance().getId()
    );
    // The referrer is taken from a string property that the graph provides.
    abepanelDriver.setReferrer(injector.getStringProperty().get());

    AdTrackerDriver adTrackerDriver = new AdTrackerDriver(injector.getHttpClient());

    StatHatDriver statHatDriver = new StatHatDriver(injector.getHttpClient());

    // The drivers are passed in this order, and statHatDriver appears twice.
    Analytics.initialize(
        statHatDriver,
        new MixpanelDriver(this),
        new FabricDriver(),
        abepanelDriver,
        new FirebaseDriver(this),
        adTrackerDriver,
        new AdjustDriver(this, injector.getSharedPreferences()),
        statHatDriver,
        embraceDriver
    );
  }
}
