package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object PaywallStats {
  /**
   * Every entry point key extends "paywall.shown", so a prefix match on it covers all of them.
   */
  private const val PAYWALL_SHOWN = "paywall.shown"

  /**
   * Paywall on remove ads shown
   */
  private const val PAYWALL_REMOVE_ADS = "$PAYWALL_SHOWN.remove_ads.ad.shown"

  fun logShownOnRemoveAds() {
    Analytics.logStatEvent(PAYWALL_REMOVE_ADS)
  }

  /**
   * Paywall on remove ads settings shown
   */
  private const val PAYWALL_REMOVE_ADS_SETTINGS = "$PAYWALL_SHOWN.remove_ads_settings"

  fun logShownOnRemoveAdsSettings() {
    Analytics.logStatEvent(PAYWALL_REMOVE_ADS_SETTINGS)
  }

  /**
   * Paywall on remove watermark shown
   */
  private const val PAYWALL_REMOVE_WATERMARK = "$PAYWALL_SHOWN.remove_watermark"

  fun logShownOnRemoveWatermark() {
    Analytics.logStatEvent(PAYWALL_REMOVE_WATERMARK)
  }

  /**
   * Paywall on profile shown
   */
  private const val PAYWALL_PROFILE = "$PAYWALL_SHOWN.profile"

  fun logShownOnProfile() {
    Analytics.logStatEvent(PAYWALL_PROFILE)
  }

  /**
   * Paywall on themes shown
   */
  private const val PAYWALL_THEMES = "$PAYWALL_SHOWN.themes_settings.shown"

  fun logShownOnThemes() {
    Analytics.logStatEvent(PAYWALL_THEMES)
  }

  /**
   * Paywall on icons shown
   */
  private const val PAYWALL_ICONS = "$PAYWALL_SHOWN.settings.icons.shown"

  fun logShownOnIcons() {
    Analytics.logStatEvent(PAYWALL_ICONS)
  }

  /**
   * Paywall on day order shown
   */
  private const val PAYWALL_DAY_ORDER = "$PAYWALL_SHOWN.settings.day_order"

  fun logShownOnDayOrder() {
    Analytics.logStatEvent(PAYWALL_DAY_ORDER)
  }

  /**
   * Paywall on disable retrovideo shown
   */
  private const val PAYWALL_DISABLE_RV = "$PAYWALL_SHOWN.settings.disable_rv"

  fun logShownOnDisableRV() {
    Analytics.logStatEvent(PAYWALL_DISABLE_RV)
  }

}
