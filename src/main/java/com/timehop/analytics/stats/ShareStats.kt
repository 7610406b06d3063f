/*
 * Records taps on the share screen's paid options as stat events. Each method sends one fixed name
 * under "plus.feature.share" to Analytics.logStatEvent.
 */
package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object ShareStats {
  private const val PLUS_FEATURE_SHARE = "plus.feature.share"

  /**
   * Share remove watermark click
   */
  private const val SHARE_REMOVE_WATERMARK = "$PLUS_FEATURE_SHARE.remove_watermark.tapped"

  /**
   * Sends "plus.feature.share.remove_watermark.tapped".
   */
  fun logShareRemoveWaterMark() {
    Analytics.logStatEvent(SHARE_REMOVE_WATERMARK)
  }

  /**
   * Share custom banner click
   */
  private const val SHARE_CUSTOM_BANNER = "$PLUS_FEATURE_SHARE.custom_banner.tapped"

  fun logShareCustomBanner() {
    Analytics.logStatEvent(SHARE_CUSTOM_BANNER)
  }
}
