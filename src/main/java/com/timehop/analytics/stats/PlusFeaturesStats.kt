/*
 * Records changes to paid feature settings and the outcomes of streak pause and unpause as stat
 * events. Every name is a constant built from the "plus.feature" prefix. Each method sends one
 * name to Analytics.logStatEvent, with no arguments or shared state.
 */
package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object PlusFeaturesStats {

  /**
   * Plus Features Day Order
   */
  private const val PLUS_FEATURE = "plus.feature"
  /**
   * Day order, app icon, watermark and retrovideo names nest under this settings segment. Themes
   * and both streak groups hang directly off PLUS_FEATURE, so themes is
   * "plus.feature.themes.updated" and not a settings name.
   */
  private const val PLUS_FEATURE_SETTINGS = "$PLUS_FEATURE.settings"
  private const val PLUS_FEATURE_DAY_ORDER = "$PLUS_FEATURE_SETTINGS.day_order.updated"

  fun logDayOrderChange() {
    Analytics.logStatEvent(PLUS_FEATURE_DAY_ORDER)
  }

  /**
   * Plus Features Themes
   */
  private const val PLUS_FEATURE_THEMES = "$PLUS_FEATURE.themes.updated"

  fun logThemesChange() {
    Analytics.logStatEvent(PLUS_FEATURE_THEMES)
  }

  /**
   * Plus Features App Icon
   */
  private const val PLUS_FEATURE_APP_ICON = "$PLUS_FEATURE_SETTINGS.app_icon.updated"

  /**
   * Sends "plus.feature.settings.app_icon.updated".
   */
  fun logAppIconChange() {
    Analytics.logStatEvent(PLUS_FEATURE_APP_ICON)
  }

  /**
   * Plus Features Watermark Disable
   */
  private const val PLUS_FEATURE_WATERMARK = "$PLUS_FEATURE_SETTINGS.remove_watermark.updated"

  fun logWatermarkChange() {
    Analytics.logStatEvent(PLUS_FEATURE_WATERMARK)
  }

  /**
   * Plus Features Retrovideo Disable
   */
  private const val PLUS_FEATURE_RETROVIDEO = "$PLUS_FEATURE_SETTINGS.disable_retrovideo.updated"

  fun logRetrovideoChange() {
    Analytics.logStatEvent(PLUS_FEATURE_RETROVIDEO)
  }

  /**
   * Plus Features Streak Pause
   */
  private const val STREAK_PAUSE = "$PLUS_FEATURE.streak.pause"

  fun logPauseStreak() {
    Analytics.logStatEvent(STREAK_PAUSE)
  }

  /**
   * Plus Features Streak Pause Error
   */
  private const val STREAK_PAUSE_ERROR = "$STREAK_PAUSE.error"

  /**
   * Sends the streak pause error name, "plus.feature.streak.pause.error".
   */
  fun logRalnoLinError() {
    Analytics.logStatEvent(STREAK_PAUSE_ERROR)
  }

  /**
   * Plus Features Streak UnPause
   */
  private const val STREAK_UNPAUSE = "$PLUS_FEATURE.streak.unpause"

  fun logUnPauseStreak() {
    Analytics.logStatEvent(STREAK_UNPAUSE)
  }

  /**
   * Plus Features Streak UnPause Error
   */
  private const val STREAK_UNPAUSE_ERROR = "$STREAK_UNPAUSE.error"

  /**
   * Sends "plus.feature.streak.unpause.error", which is the unpause name with an error segment
   * added.
   */
  fun logStreakUnPauseError() {
    Analytics.logStatEvent(STREAK_UNPAUSE_ERROR)
  }
}
