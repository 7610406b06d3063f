/*
 * Wraps an already built AppLovin ad view in a centered AdCard and supplies its report data, using
 * "n/a" for the fields it has no values for.
 */
package com.timehop.advertising.applovin

import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.timehop.advertising.AdCard
import com.timehop.advertising.R
import com.timehop.advertising.report.AdPlatform
import com.timehop.advertising.report.AdReportData
import com.timehop.component.AdUnit

class AppLovinAdCard(
  override val adUnit: AdUnit,
  val adView: View,
  override val showAdType: Boolean,
): AdCard(R.layout.component_dynamic_centered, adUnit, adUnit.banner, adUnit.colorPalette), AdReportData {
  override val logStat: String = "android.ad.app_lovin.visible"

  override val auctionId: String = adUnit.identifier ?: "n/a"
  override val type: String = "n/a"
  override val markup: String = "n/a"
  override val network: String = "n/a"
  override val adPlacement: String = adUnit.position.toInt().toString()
  override val adPlatform: String = AdPlatform.AppLovin.requestName
  override val adIdentifier: String = adUnit.identifier ?: "n/a"

  override fun bind(container: FrameLayout) {
    // The view must not already have a parent, because Android throws IllegalStateException when
    // adding a child that has one.
    container.addView(adView)

    (container.parent as? FrameLayout)?.let { parent ->
      parent.includeAdType()
    }
  }

  /**
   * Only a MaxAdView is destroyed; any other view type is left as it is.
   */
  fun destroy() {
    (adView as? MaxAdView)?.destroy()
  }
}
