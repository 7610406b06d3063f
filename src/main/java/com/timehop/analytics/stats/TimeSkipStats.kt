/*
 * Records time skip actions as stat events under "plus.feature.timeskip". The names are split into
 * a dashboard group and a streak group. Each method sends one fixed name to
 * Analytics.logStatEvent, with no arguments or state.
 */
package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object TimeSkipStats {
  private const val PLUS_FEATURE_TIME_SKIP = "plus.feature.timeskip"

  /**
   * Time skip open
   */
  private const val TIME_SKIP_OPEN = "$PLUS_FEATURE_TIME_SKIP.dashboard.opened"

  fun logTimeSkipOpen() {
    Analytics.logStatEvent(TIME_SKIP_OPEN)
  }

  /**
   * Time skip backward
   */
  private const val TIME_SKIP_BACKWARD = "$PLUS_FEATURE_TIME_SKIP.dashboard.yesterday"

  /**
   * Backward is logged with the segment "yesterday": "plus.feature.timeskip.dashboard.yesterday".
   */
  fun logTimeSkipBackward() {
    Analytics.logStatEvent(TIME_SKIP_BACKWARD)
  }

  /**
   * Time skip forward
   */
  private const val TIME_SKIP_FORWARD = "$PLUS_FEATURE_TIME_SKIP.dashboard.tomorrow"

  fun logTimeSkipForward() {
    Analytics.logStatEvent(TIME_SKIP_FORWARD)
  }

  /**
   * Time skip reset
   */
  private const val TIME_SKIP_RESET = "$PLUS_FEATURE_TIME_SKIP.dashboard.restart_day"

  /**
   * Reset is logged with the segment "restart_day", not "reset".
   */
  fun logTimeSkipReset() {
    Analytics.logStatEvent(TIME_SKIP_RESET)
  }

  /**
   * Time Skip streak backward
   */
  private const val TIME_SKIP_BACKWARD_STREAK = "$PLUS_FEATURE_TIME_SKIP.streak.yesterday"

  /**
   * The streak methods mirror the dashboard ones under "streak", for example
   * "plus.feature.timeskip.streak.yesterday". There is no streak open or reset name.
   */
  fun logTimeSkipBackwardStreak() {
    Analytics.logStatEvent(TIME_SKIP_BACKWARD_STREAK)
  }

  /**
   * Time skip streak forward
   */
  private const val TIME_SKIP_FORWARD_STREAK = "$PLUS_FEATURE_TIME_SKIP.streak.tomorrow"

  fun logTimeSkipForwardStreak() {
    Analytics.logStatEvent(TIME_SKIP_FORWARD_STREAK)
  }
}
