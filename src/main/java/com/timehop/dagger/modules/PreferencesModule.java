/*
 * Binds stored app settings to typed Property wrappers over the injected SharedPreferences, one
 * provider per key. Named qualifiers tell apart properties of the same type. Singleton providers
 * give one wrapper per component, while the others build a new wrapper on each injection that
 * points at the same stored entry.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.BooleanPreference;
import com.timehop.data.preferences.IntegerPreference;
import com.timehop.data.preferences.LongPreference;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.StringPreference;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferencesModule {

  @Provides @Singleton
  Property<Integer> provideVersionCodePreference(SharedPreferences prefs) {
    // This is the only Property<Integer> in this module without a Named qualifier.
    return new IntegerPreference(prefs, "versionCode");
  }

  /**
   * The qualifier and the stored key differ; the key string locates saved data, so changing it
   * reads a different entry instead of the old value.
   */
  @Provides @Singleton @Named("force_refresh") Property<Boolean> provideForceRefreshPreference(SharedPreferences prefs) {
    return new BooleanPreference(prefs, "service_connection_changed");
  }

  @Provides @Singleton Property<String> provideFacebookTokenPreference(SharedPreferences prefs) {
    return new StringPreference(prefs, "lastSubmittedFacebookToken");
  }

  @Provides @Singleton Property<String> provideContentSourcesJsonPreference(SharedPreferences prefs) {
    return new StringPreference(prefs, "services");
  }

  @Provides @Singleton @Named("IntroComplete")
  Property<Boolean> provideIntroCompleteProperty(SharedPreferences prefs) {
    // This is the only BooleanPreference here that passes an extra true argument.
    return new BooleanPreference(prefs, "intro_complete", true);
  }

  /**
   * From here through has_dismissed_rate_dialog the providers are unscoped, so every injection
   * gets a new wrapper over its key.
   */
  @Provides @Named("last_opened")
  Property<Long> provideLastOpenedProperty(SharedPreferences prefs) {
    return new LongPreference(prefs, "lastOpen");
  }

  @Provides @Named("reported_issue_content_seen")
  Property<String> provideReportedIssueContentSeenProperty(SharedPreferences prefs) {
    return new StringPreference(prefs, "reportedIssueContentSeen");
  }

  @Provides @Named("fb_login")
  Property<Boolean> provideFacebookLoginProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, "facebook_login");
  }

  @Provides @Named("earliest_rate_nag_date")
  Property<Long> provideEarliestRateNagDateProperty(SharedPreferences prefs) {
    return new LongPreference(prefs, "earliest_rate_nag_date");
  }

  @Provides @Named("app_open_count")
  Property<Integer> provideAppOpenCountProperty(SharedPreferences prefs) {
    return new IntegerPreference(prefs, "app_open_count");
  }

  @Provides @Named("significant_event_count")
  Property<Integer> provideSignificantEventCountProperty(SharedPreferences prefs) {
    return new IntegerPreference(prefs, "significant_event_count");
  }

  @Provides @Named("has_dismissed_rate_dialog")
  Property<Boolean> provideHasDismissedRateDialogProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, "has_dismissed_rate_dialog");
  }

  /**
   * The four retro video properties are scoped, giving one wrapper each per component.
   */
  @Provides @Singleton @Named("retro_video_loaded")
  Property<Boolean> provideRetrovideoLoadedProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, "retro_video_loaded");
  }

  @Provides @Singleton @Named("retro_video_seen")
  Property<Boolean> provideRetrovideoSeenProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, "retro_video_seen");
  }

  @Provides @Singleton @Named("retro_video_ms_watched")
  Property<Integer> provideRetroVideoMillisecondsWatchedProperty(SharedPreferences prefs) {
    // The qualifier abbreviates milliseconds, but the stored key spells it out; injection sites
    // must use retro_video_ms_watched.
    return new IntegerPreference(prefs, "retro_video_milliseconds_watched");
  }

  @Provides @Singleton @Named("retro_video_unmuted")
  Property<Boolean> provideRetroVideoUnmutedProperty(SharedPreferences prefs) {
    return new BooleanPreference(prefs, "retro_video_unmuted");
  }
}
