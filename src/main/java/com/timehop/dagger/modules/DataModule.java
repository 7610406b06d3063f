/*
 * Sets up app-wide services and hands them out through package-private provide methods, which the
 * matching Factory classes in this package call from their get methods. The constructor starts
 * Crashlytics through Fabric and configures Zendesk with an anonymous identity, so that setup runs
 * once for each DataModule instance. The CrashlyticsCore built there is kept in a field, so
 * provideCrashlyticsCore returns that same object instead of building a new one.
 */
package com.timehop.dagger.modules;

import android.support.v4.util.SimpleArrayMap;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.timehop.R;
import com.timehop.TimehopBaseApplication;
import com.timehop.data.model.v2.VideoState;
import com.timehop.utilities.AdvertisingIdHelper;
import com.timehop.utilities.TimeConversionUtil;
import com.timehop.zendesk.TimehopZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import io.fabric.sdk.android.Fabric;

import javax.inject.Provider;

import org.joda.time.LocalDate;

import rx.subjects.PublishSubject;

public class DataModule {

  /**
   * Built once in the constructor and shared: Fabric is started with it, and
   * provideCrashlyticsCore returns it.
   */
  protected final CrashlyticsCore crashlyticsCore;


  public DataModule(TimehopBaseApplication app) {
    // disabled(false) leaves reporting on, and the same core goes to Fabric next, so Fabric and
    // the providers use one object.
    crashlyticsCore = new CrashlyticsCore.Builder().disabled(false).build();
    Fabric.with(app, new Crashlytics.Builder().core(crashlyticsCore).build());

    // Domain, app id and OAuth client id come from string resources, and the anonymous identity is
    // set right after init.
    ZendeskConfig.INSTANCE.init(app,
      app.getString(R.string.zendesk_domain), app.getString(R.string.zendesk_app_id),
      app.getString(R.string.zendesk_oauth_client_id));
    ZendeskConfig.INSTANCE.setIdentity(new AnonymousIdentity.Builder().build());
  }

  /**
   * Parses the day hash with HASH_FORMAT. An IllegalArgumentException or
   * UnsupportedOperationException makes it fall back to today in the default time zone. The
   * Provider is read inside the try, so those exceptions are caught there too.
   */
  LocalDate provideTimehopDate(Provider<String> dayHash) {
    LocalDate date;
    try {
      date = TimeConversionUtil.HASH_FORMAT.parseLocalDate(dayHash.get());
    } catch (IllegalArgumentException | UnsupportedOperationException e) {
      date = new LocalDate();
    }
    return date;
  }

  /**
   * Each call creates a new subject with no subscribers.
   */
  PublishSubject<Void> provideDayChangedEvent() {
    return PublishSubject.create();
  }

  AdvertisingIdHelper provideAdvertisingIdHelper() {
    return new AdvertisingIdHelper();
  }

  MixpanelAPI provideMixpanel(TimehopBaseApplication app) {
    return MixpanelAPI.getInstance(app, app.getString(R.string.MixPanel), false);
  }

  /**
   * Each call returns a new, empty map.
   */
  SimpleArrayMap<String, VideoState> provideVideoState() {
    return new SimpleArrayMap<>();
  }

  CrashlyticsCore provideCrashlyticsCore() {
    return crashlyticsCore;
  }

  FirebaseAnalytics provideFirebaseAnalytics(TimehopBaseApplication app) {
    return FirebaseAnalytics.getInstance(app);
  }

  ZendeskFeedbackConfiguration providesTimehopZendeskFeedbackConfiguration() {
    return new TimehopZendeskFeedbackConfiguration();
  }
}
