/*
 * Supplies the application's stored settings to the Dagger graph: one singleton SharedPreferences
 * taken from the platform's default preferences for the Application, plus a typed Property wrapper
 * for each setting, bound to a fixed name in that store and marked with its own qualifier. Every
 * provider except the first takes that SharedPreferences as a parameter, so all wrappers share one
 * store, and a value written through one wrapper is read back by any other wrapper over the same
 * name. The module is incomplete, so another module in the same graph must bind Application.
 */
package com.timehop.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.timehop.data.preferences.BooleanPreference;
import com.timehop.data.preferences.IntegerPreference;
import com.timehop.data.preferences.LongPreference;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.StringPreference;
import com.timehop.data.qualifiers.AuthToken;
import com.timehop.data.qualifiers.CacheExpiration;
import com.timehop.data.qualifiers.CohortDate;
import com.timehop.data.qualifiers.ContentSourceChanged;
import com.timehop.data.qualifiers.ContentSources;
import com.timehop.data.qualifiers.FacebookToken;
import com.timehop.data.qualifiers.FirstDayEnd;
import com.timehop.data.qualifiers.GcmRegistrationVersion;
import com.timehop.data.qualifiers.InstagramHandle;
import com.timehop.data.qualifiers.InstagramPicture;
import com.timehop.data.qualifiers.IntroFinished;
import com.timehop.data.qualifiers.LastOpen;
import com.timehop.data.qualifiers.LaunchTimestamp;
import com.timehop.data.qualifiers.PicassoIndicators;
import com.timehop.data.qualifiers.SettingsChanged;
import com.timehop.data.qualifiers.ShareToFacebook;
import com.timehop.data.qualifiers.ShareToInstagram;
import com.timehop.data.qualifiers.ShareToTwitter;
import com.timehop.data.qualifiers.ShowBadges;
import com.timehop.data.qualifiers.TimehopId;
import com.timehop.data.qualifiers.VersionCode;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false allows the unresolved Application dependency, and library = true stops the
 * graph from rejecting providers that no entry point uses.
 */
@dagger.Module(complete = false, library = true)
public class PreferenceModule {

  /**
   * Each constant is the name a value is stored under; changing one leaves data already saved
   * under the old name unread.
   */
  static final String TIMEHOP_ID                  = "timehop_id";
  static final String COHORT_DATE                 = "cohortDate";
  static final String ACCESS_TOKEN                = "timehop_access_token";
  static final String VERSION_CODE                = "versionCode";
  static final String SERVICE_CONNECTION_CHANGED  = "service_connection_changed";
  static final String SETTINGS_CHANGED            = "did_settings_change";
  static final String CACHE_EXPIRATION            = "day_cache_expiration";
  static final String GCM_REGISTRATION_VERSION    = "gcm_registration_version";
  static final String FACEBOOK_TOKEN              = "lastSubmittedFacebookToken";
  static final String INSTAGRAM_PICTURE           = "instagramHandle";
  static final String INSTAGRAM_HANDLE            = "instagramProfilePicture";
  static final String INTRO_FINISHED              = "intro_flow_finished";
  static final String FIRST_DAY_END               = "first_day_end";
  static final String SERVICES                    = "services";
  static final String LAST_OPEN                   = "lastOpen";
  /**
   * Backs the LaunchTimestamp binding; the stored text differs from the constant and qualifier
   * names.
   */
  static final String LAUNCH_TIMESTAMP            = "intro_start_time";
  static final String SHARE_TO_FACEBOOK           = "share_to_facebook";
  static final String SHARE_TO_TWITTER            = "share_to_twitter";
  static final String SHARE_TO_INSTAGRAM          = "share_to_instagram";
  static final String SHOW_BADGES                 = "show_badges";
  static final String PICASSO_INDICATORS          = "picasso_indicators";
  // The oldest screens' preferences (DisconnectServiceActivity, LegacyServiceDataSource).
  static final String SHOW_AT_REPLIES             = "show_at_replies";
  static final String GOOGLE_ACCOUNT_CONNECTED    = "google_account_connected";
  static final String HAS_SHOWN_GOOGLE_BANNER     = "has_shown_google_banner";
  // Their services (PrefServiceDataSource) in their own shape: SERVICES holds the later content
  // sources, which the application's content-source store keeps there.
  static final String SERVICE_ACCOUNTS            = "service_accounts";

  @Provides @Singleton SharedPreferences provideSharedPreferences(Application app) {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  @Provides @TimehopId Property<String> provideTimehopIdPreference(SharedPreferences prefs) {
    // Passes an empty string as the default for the ID.
    return new StringPreference(prefs, TIMEHOP_ID, "");
  }

  @Provides @CohortDate Property<Long> provideCohortDatePreference(SharedPreferences prefs) {
    return new LongPreference(prefs, COHORT_DATE);
  }

  @Provides @AuthToken Property<String> provideAuthTokenPreference(SharedPreferences prefs) {
    // Routed through the static helper, so code holding only a SharedPreferences can build the
    // same token wrapper without going through the graph.
    return getAuthTokenPreference(prefs);
  }

  @Provides @VersionCode Property<Integer> provideVersionCodePreference(SharedPreferences prefs) {
    return new IntegerPreference(prefs, VERSION_CODE);
  }

  @Provides @ContentSourceChanged
  Property<Boolean> provideServiceConnectionChangedPreference(SharedPreferences prefs) {
    return new BooleanPreference(prefs, SERVICE_CONNECTION_CHANGED);
  }

  @Provides @SettingsChanged
  Property<Boolean> provideSettingsChangedPreference(SharedPreferences prefs) {
    return new BooleanPreference(prefs, SETTINGS_CHANGED);
  }

  @Provides @CacheExpiration
  Property<Long> provideCacheExpirationPreference(SharedPreferences prefs) {
    return new LongPreference(prefs, CACHE_EXPIRATION);
  }

  @Provides @GcmRegistrationVersion
  Property<Integer> provideGcmRegistrationVersionPreference(SharedPreferences prefs) {
    // The only provider here that passes Integer.MIN_VALUE as its default; the other Integer
    // property uses the two-argument constructor.
    return new IntegerPreference(prefs, GCM_REGISTRATION_VERSION, Integer.MIN_VALUE);
  }

  @Provides @FacebookToken Property<String> provideFacebookTokenPreference(SharedPreferences prefs) {
    return new StringPreference(prefs, FACEBOOK_TOKEN);
  }

  @Provides @InstagramHandle
  Property<String> provideInstagramHandlePreference(SharedPreferences prefs) {
    return new StringPreference(prefs, INSTAGRAM_HANDLE);
  }

  @Provides @InstagramPicture
  Property<String> provideInstagramPicturePreference(SharedPreferences prefs) {
    return new StringPreference(prefs, INSTAGRAM_PICTURE);
  }

  @Provides @IntroFinished Property<Boolean> provideIntroFinishedPreference(SharedPreferences prefs) {
    return new BooleanPreference(prefs, INTRO_FINISHED);
  }

  @Provides @FirstDayEnd Property<Long> provideFirstDayEndPreference(SharedPreferences prefs) {
    return new LongPreference(prefs, FIRST_DAY_END);
  }

  @Provides @ContentSources Property<String> provideServicesJson(SharedPreferences prefs) {
    return new StringPreference(prefs, SERVICES);
  }

  @Provides @LastOpen Property<Long> provideLastOpenedProperty(SharedPreferences prefs) {
    return new LongPreference(prefs, LAST_OPEN);
  }

  @Provides @ShareToFacebook Property<Boolean> provideShareToFacebookProperty(SharedPreferences prefs) {
    // The three sharing toggles pass true as their default, while ShowBadges passes false; the
    // other Boolean properties use the two-argument constructor.
    return new BooleanPreference(prefs, SHARE_TO_FACEBOOK, true);
  }

  @Provides @ShareToTwitter Property<Boolean> provideShareToTwitterProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, SHARE_TO_TWITTER, true);
  }

  @Provides @ShareToInstagram Property<Boolean> provideShareToInstagramProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, SHARE_TO_INSTAGRAM, true);
  }

  @Provides @ShowBadges Property<Boolean> provideShowBadgesProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, SHOW_BADGES, false);
  }

  static StringPreference getAuthTokenPreference(SharedPreferences prefs) {
    return new StringPreference(prefs, ACCESS_TOKEN, "");
  }

  @Provides @PicassoIndicators
  Property<Boolean> providePicassoIndicatorsProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, PICASSO_INDICATORS);
  }

  @Provides @LaunchTimestamp Property<Long> provideLaunchTimestamp(SharedPreferences prefs) {
    return new LongPreference(prefs, LAUNCH_TIMESTAMP);
  }


  /**
   * Written fully qualified because only the qualifiers package is imported for this one; the
   * annotation must match the key string in the module adapter.
   */
  @Provides @com.timehop.data.preferences.annotations.ShowAtReplies
  Property<Boolean> provideShowAtRepliesProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, SHOW_AT_REPLIES);
  }

  @Provides @com.timehop.data.qualifiers.GoogleAccountConnected
  Property<Boolean> provideGoogleAccountConnectedProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, GOOGLE_ACCOUNT_CONNECTED);
  }

  @Provides @com.timehop.data.preferences.annotations.HasShownGoogleBanner
  Property<Boolean> provideHasShownGoogleBannerProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, HAS_SHOWN_GOOGLE_BANNER);
  }

  /**
   * The Services qualifier maps to SERVICE_ACCOUNTS, not to SERVICES, which backs the
   * ContentSources binding instead.
   */
  @Provides @com.timehop.data.preferences.annotations.Services
  Property<String> provideServiceAccountsJson(SharedPreferences prefs) {
    return new StringPreference(prefs, SERVICE_ACCOUNTS);
  }
}
