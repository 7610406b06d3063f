/*
 * Records taps on onboarding feature items as stat events. Each method sends one fixed name under
 * "plus.feature.onboarding" to Analytics.logStatEvent, with no arguments or state.
 */
package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object FeatureOnboardingStats {
  private const val ONBOARDING = "plus.feature.onboarding"

  /**
   * Feature onBoarding - Day order
   */
  private const val DAY_ORDER = "$ONBOARDING.day_order.tapped"

  /**
   * Sends "plus.feature.onboarding.day_order.tapped".
   */
  fun logDayOrderTapped() {
    Analytics.logStatEvent(DAY_ORDER)
  }

  /**
   * Feature onBoarding - Share
   */
  private const val SHARE = "$ONBOARDING.share.tapped"

  fun logShareTapped() {
    Analytics.logStatEvent(SHARE)
  }

  /**
   * Feature onBoarding - Theme
   */
  private const val THEME = "$ONBOARDING.theme.tapped"

  fun logThemeTapped() {
    Analytics.logStatEvent(THEME)
  }

  /**
   * Feature onBoarding - Zap Ads
   */
  private const val ZAP_ADS = "$ONBOARDING.zap_ads.tapped"

  /**
   * Sends "plus.feature.onboarding.zap_ads.tapped".
   */
  fun logZapAdsTapped() {
    Analytics.logStatEvent(ZAP_ADS)
  }
}
