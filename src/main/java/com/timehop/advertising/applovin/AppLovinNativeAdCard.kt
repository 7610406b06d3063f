/*
 * Wraps a loaded native ad view as a feed card that also supplies report data. Fields with no
 * source here are reported as "n/a", and a null unit identifier becomes "n/a" for both auctionId
 * and adIdentifier.
 */
package com.timehop.advertising.applovin

import android.view.View
import android.widget.FrameLayout
import com.timehop.advertising.AdCard
import com.timehop.advertising.R
import com.timehop.advertising.report.AdPlatform
import com.timehop.advertising.report.AdReportData
import com.timehop.component.AdUnit

class AppLovinNativeAdCard(
    override val adUnit: AdUnit,
    val adView: View,
    override val showAdType: Boolean,
    val destroyCallback: () -> Unit
) : AdCard(R.layout.component_dynamic, adUnit, adUnit.banner, adUnit.colorPalette), AdReportData {

    override val logStat: String = "android.ad.app_lovin.native.visible"

    override val adPlacement: String = adUnit.position.toInt().toString()

    override val auctionId: String = adUnit.identifier ?: "n/a"

    override val type: String = "n/a"

    override val markup: String = "n/a"

    override val network: String = "n/a"

    override val adPlatform: String = AdPlatform.AppLovin.requestName

    override val adIdentifier: String = adUnit.identifier ?: "n/a"

    override fun bind(container: FrameLayout) {
        // Clears the container first, so the ad view is its only child before includeAdType runs.
        container.removeAllViews()
        container.addView(adView)

        container.includeAdType()
    }

    /**
     * Runs the callback given at construction; the provider passes one that destroys the loaded
     * native ad.
     */
    fun destroy() {
        destroyCallback()
    }
}
