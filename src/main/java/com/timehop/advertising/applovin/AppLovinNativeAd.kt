/*
 * Loads one AppLovin native ad, rendered into the app's own layout, and returns its view to a
 * coroutine. loadAdd builds a MaxNativeAdLoader and binds the layout's view ids through
 * MaxNativeAdViewBinder. It then suspends until the listener resumes with the filled view, or with
 * null on failure. The loaded MaxAd is kept in nativeAd so destroy can hand it back to the same
 * loader. Stats are logged the same way as for the MREC ad.
 */
package com.timehop.advertising.applovin

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.timehop.advertising.ThirdPartyAd
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppLovinNativeAd : ThirdPartyAd {

    private var nativeAd: MaxAd? = null

    private lateinit var nativeAdLoader: MaxNativeAdLoader

    /**
     * Does nothing until an ad has loaded. nativeAd is only set inside a callback of
     * nativeAdLoader, so this lateinit field is never read before it is assigned.
     */
    override fun destroy() {
        nativeAd?.let { nativeAd ->
            nativeAdLoader.destroy(nativeAd)
        }
    }

    override suspend fun loadAdd(context: Context, identifier: String?): View? {
        return suspendCoroutine { continuation ->
            AppLovinStats.loading()
            nativeAdLoader = MaxNativeAdLoader(identifier, context).apply {
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(
                        nativeAdView: MaxNativeAdView?,
                        ad: MaxAd
                    ) {
                        // Releases any ad still held through the loader before the new ad replaces
                        // it in nativeAd.
                        this@AppLovinNativeAd.destroy()

                        nativeAd = ad

                        AppLovinStats.success()

                        continuation.resume(nativeAdView)
                    }

                    override fun onNativeAdClicked(ad: MaxAd) {
                        super.onNativeAdClicked(ad)

                        AppLovinStats.clicked()
                    }

                    override fun onNativeAdLoadFailed(
                        adUnitId: String,
                        error: MaxError
                    ) {
                        AppLovinStats.failed()

                        continuation.resume(null)
                    }
                })
            }


            // Each setter maps one asset role to a view id in component_app_lovin_ad: title, body,
            // star rating, advertiser, icon, media, options and call to action.
            val binder =
                MaxNativeAdViewBinder.Builder(com.timehop.advertising.R.layout.component_app_lovin_ad)
                    .setTitleTextViewId(com.timehop.advertising.R.id.title_text_view)
                    .setBodyTextViewId(com.timehop.advertising.R.id.body_text_view)
                    .setStarRatingContentViewGroupId(com.timehop.advertising.R.id.star_rating_view)
                    .setAdvertiserTextViewId(com.timehop.advertising.R.id.advertiser_textView)
                    .setIconImageViewId(com.timehop.advertising.R.id.icon_image_view)
                    .setMediaContentViewGroupId(com.timehop.advertising.R.id.media_view_container)
                    .setOptionsContentViewGroupId(com.timehop.advertising.R.id.ad_options_view)
                    .setCallToActionButtonId(com.timehop.advertising.R.id.cta_button)
                    .build()

            nativeAdLoader.loadAd(MaxNativeAdView(binder, context))
        }
    }
}
