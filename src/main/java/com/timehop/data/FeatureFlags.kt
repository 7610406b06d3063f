/*
 * Maps each feature flag to a boolean Preferences key, so a flag's on/off state can be read from
 * or written to a Preferences DataStore through the entry's preferencesKey. The key's string name
 * is what gets stored, not the enum name. The two can therefore differ, and only the string has to
 * stay the same for saved values to be found.
 */
package com.timehop.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

@Suppress("EnumEntryName")
enum class FeatureFlags(val preferencesKey: Preferences.Key<Boolean>) {
    /**
     * Changing a key string points the flag at a different stored entry, so values saved under the
     * old name are no longer read through this key.
     */
    HIDE_A_MEMORY(booleanPreferencesKey("hide_a_memory_enabled_android")),
    APS_ENABLED(booleanPreferencesKey("aps_sdk_enabled_android")),
    CONTENT_PREFETCHING(booleanPreferencesKey("content_prefetching_android")),
    RATINGS_PROMPT_ENABLED(booleanPreferencesKey("ratings_prompt_enabled_android")),
    STATIC_TIMEOUT_ENABLED(booleanPreferencesKey("static_timeout_enabled_android")),
    VIDEO_CTA_ENABLED(booleanPreferencesKey("nimbus_cta_enabled_android")),
    COMPANION_ADS_ENABLED(booleanPreferencesKey("nimbus_companion_ads_android")),
    MEDIA_FOLDER_DELETION_ENABLED(booleanPreferencesKey("media_folder_deletion_android")),
    OMID_ENABLED(booleanPreferencesKey("omid_enabled_android")),
    /**
     * The stored name does not have to match the entry name: this entry's key is
     * om_sdk_enabled_android_v4, and VIDEO_CTA_ENABLED and COMPANION_ADS_ENABLED use nimbus
     * prefixes.
     */
    MOAT_ENABLED(booleanPreferencesKey("om_sdk_enabled_android_v4")),
    TWITTER_ARCHIVE(booleanPreferencesKey("twitter_archive_upload_android")),
    CVC_TEST_ENABLED(booleanPreferencesKey("cvc_test_zero_enabled_android")),
    MIXPANEL_TRACKING_ENABLED(booleanPreferencesKey("mixpanel_track_enabled_android")),
    SELMEMEX_ENABLED(booleanPreferencesKey("selmemex_enabled_android")),
    VUNGLE_ENABLED(booleanPreferencesKey("vungle_enabled_android")),
    WIDGET_ENABLED(booleanPreferencesKey("widget_enabled_android")),
    GOOGLE_NATIVE_AD_ENABLED(booleanPreferencesKey("google_native_ad_layout_v2_enabled_android")),
    NATIVE_SHARE(booleanPreferencesKey("native_share_enabled_android")),
    ENTITLEMENT_AD_FREE(booleanPreferencesKey("entitlement_ad_free_enabled_android")),
    ENTITLEMENT_TIME_JUMP(booleanPreferencesKey("entitlement_timejump_enabled_android")),
    ENTITLEMENT_TIME_SKIP(booleanPreferencesKey("entitlement_timeskip_enabled_android")),
    ENTITLEMENTS_ENABLED(booleanPreferencesKey("entitlements_enabled_android")),
    REVENUE_CAT_ENABLED(booleanPreferencesKey("revenuecat_enabled_android")),
    PAYWALL_PRIMERS_ENABLED(booleanPreferencesKey("paywall_primers_enabled_android")),
    TIMESKIP_COUNTDOWN_ENABLED(booleanPreferencesKey("timeskip_countdown_enabled_android")),
    GOOGLE_ADS(booleanPreferencesKey("google_ads_enabled_android")),
    GOOGLE_ADS_PPID(booleanPreferencesKey("google_ads_ppid_enabled_android")),
    GOOGLE_PHOTOS_LIBRARY_SCOPE(booleanPreferencesKey("google_photos_library_scope_enabled_android")),
    GOOGLE_AMBIENT_ENABLED_ANDROID(booleanPreferencesKey("google_ambient_enabled_android")),
    /**
     * This semicolon ends the entry list, which Kotlin requires when members follow the entries.
     */
    ;

    /**
     * The empty companion object gives FeatureFlags.Companion a receiver that companion extension
     * functions can target.
     */
    companion object
}
