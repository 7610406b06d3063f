/*
 * Wraps an already loaded Google ad view as a card and supplies the fields used to report it. All
 * report values are fixed once at construction from the ad unit and ad objects, and bind later
 * attaches the view and adds the ad type label.
 */
package com.timehop.advertising.google

import advertising.DispatcherHolder
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.timehop.advertising.AdCard
import com.timehop.advertising.R
import com.timehop.advertising.report.AdPlatform
import com.timehop.advertising.report.AdReportData
import com.timehop.component.AdUnit

class GoogleCard(
    override val adUnit: AdUnit,
    val adView: View,
    nativeAd: NativeAd?,
    isVungle: Boolean,
    override val showAdType: Boolean
) : AdCard(
    layoutId = R.layout.component_dynamic,
    component = adUnit,
    banner = adUnit.banner,
    palette = adUnit.colorPalette
), AdReportData {
    override val logStat: String = "android.ad.google.visible"
    override val auctionId: String = adUnit.id
    override val type: String = "n/a"
    /**
     * Prefers the native ad's response info, then the AdManagerAdView's when the view is one, else
     * "n/a"; whichever string is found goes through DispatcherHolder.normalize.
     */
    override val markup: String = nativeAd?.responseInfo?.toString()?.let { DispatcherHolder.normalize(it) } ?: (adView as? AdManagerAdView)?.responseInfo?.toString()?.let { DispatcherHolder.normalize(it) } ?: "n/a"
    override val network: String = nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: "n/a"
    override val adPlacement: String = adUnit.position.toInt().toString()
    override val adPlatform: String = if (isVungle) AdPlatform.Vungle.requestName else AdPlatform.Google.requestName
    override val adIdentifier: String = adUnit.identifier ?: "n/a"

    override fun bind(container: FrameLayout) {
        // A view can have only one parent, so adView must not already be attached elsewhere or
        // addView throws.
        container.addView(adView)
        container.includeAdType()
    }
}
