/*
 * Loads one AppLovin MREC view and hands it back to a coroutine. loadAdd suspends until the SDK
 * listener reports a result: it resumes with the MaxAdView when the ad loads, or with null when
 * the load fails. Display, hide, expand and collapse events are ignored. Each load logs loading
 * through AppLovinStats, then success or failed, and taps log clicked.
 */
package com.timehop.advertising.applovin

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.timehop.advertising.ThirdPartyAd
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppLovinMrecAd : ThirdPartyAd {

    private var adView: MaxAdView? = null

    override fun destroy() {
        super.destroy()
    }

    override suspend fun loadAdd(context: Context, identifier: String?): View? {
        return suspendCoroutine { continuation ->

            AppLovinStats.loading()

            val adView = MaxAdView(identifier, MaxAdFormat.MREC, context).apply {
                setListener(object : MaxAdViewAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        AppLovinStats.success()

                        // Resumes with the field rather than a local; the field is already
                        // non-null here because it is assigned before loadAd is called.
                        continuation.resume(this@AppLovinMrecAd.adView)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {}

                    override fun onAdHidden(ad: MaxAd) {}

                    override fun onAdClicked(ad: MaxAd) {
                        AppLovinStats.clicked()
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        AppLovinStats.failed()

                        continuation.resume(null)
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

                    override fun onAdExpanded(ad: MaxAd) {}

                    override fun onAdCollapsed(ad: MaxAd) {}
                })
            }

            // This assignment must come before loadAd below, so the field is set by the time
            // onAdLoaded reads it.
            this@AppLovinMrecAd.adView = adView

            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            // Auto refresh is stopped before the first load, so the view keeps the ad loaded here.
            adView.stopAutoRefresh()
            adView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            adView.loadAd()
        }
    }

}
