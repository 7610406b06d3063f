/*
 * Exposes one public stat event name constant and logs nothing itself.
 */
package com.timehop.analytics.stats

object CustomTabStats {

  const val ASSET_LINKING_FAILED = "CustomTab.DigitalAssetLinkingFailed"
}
