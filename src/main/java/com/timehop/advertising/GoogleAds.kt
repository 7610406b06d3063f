/*
 * Requests an Ad Manager ad as a suspending call and returns a rendered native ad view, a banner
 * ad view, or null if loading fails. loadGoogleAd initializes MobileAds once, using the file-level
 * flag. It builds a request with a position targeting key and, when a remote flag allows it, a
 * publisher-provided id, then resumes from whichever loader callback fires. Native ads pass
 * through renderInto, which fills the asset views of an inflated binding. The videoType variable
 * carries the type recorded at the win through to the impression stat.
 */
@file:SuppressLint("VisibleForTests")

package com.timehop.advertising

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.timehop.advertising.databinding.GoogleNativeBinding
import com.timehop.analytics.Analytics

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import ph.y_2
import ph.z_2

import timber.log.Timber

/**
 * Only one size is accepted: a portrait inline adaptive banner 320 dp wide, spread into
 * forAdManagerAdView.
 */
val Context.validSizes: Array<AdSize>
    get() = arrayOf(AdSize.getPortraitInlineAdaptiveBannerAdSize(this, 320))

/**
 * Set after the first initialize call so that later requests skip it.
 */
var googleAdsInitialized = false

suspend fun ViewGroup.loadGoogleAd(path: String, position: String, mediaDimens: String?): ViewGroup? = suspendCancellableCoroutine { cont ->
    Analytics.startEmbraceEvent("gam_request", position)

    if (!googleAdsInitialized) {
        MobileAds.initialize(context)
        googleAdsInitialized = true
    }

    val builder = AdManagerAdRequest.Builder().addCustomTargeting("position", position)
    // Touches the flag holder before its values are read.
    y_2.Companion
    // A missing key gives null, which counts as false, so the id is set only when the flag is true
    // and mediaDimens is non-null.
    val ppidEnabled = (z_2.a.value as Map<*, *>)["google_ads_ppid_enabled_android"] as Boolean?
    if ((ppidEnabled ?: false) && mediaDimens != null) builder.setPublisherProvidedId(mediaDimens)
    val request = builder.build()

    // Written by both success callbacks and read later by onAdImpression, so the impression stat
    // reuses the type logged at the win.
    var videoType = ""
    Analytics.logStatEvent("android.ad.google.request")

    AdLoader.Builder(context, path).forNativeAd {
        // Native ads with video log as "video" and others as "native"; banner views below use
        // "static" instead.
        videoType = if (it.mediaContent?.hasVideoContent() == true) "video" else "native"
        Analytics.logStatEvent("android.ad.google.$videoType.win")
        Analytics.endEmbraceEvent("gam_request", position)
        cont.resume(it.renderInto(this@loadGoogleAd))
    } .forAdManagerAdView({ view ->
        videoType = if (view.videoController.hasVideoContent()) "video" else "static"
        Analytics.logStatEvent("android.ad.google.$videoType.win")
        Analytics.endEmbraceEvent("gam_request", position)
        // Keeps the banner sized to its first child on every layout change.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            AdUtil.resizeView(view, view.getChildAt(0))
        }
        cont.resume(view)
    }, *context.validSizes) .withAdListener(object : AdListener() {
        override fun onAdImpression() {
            Analytics.logStatEvent("android.ad.google.$videoType.impression")
        }
        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Code 3 skips the warning, but every failure still ends the event and logs the fail
            // stat.
            if (adError.code != 3) Timber.w(adError.message)

            Analytics.endEmbraceEvent("gam_request", position)
            Analytics.logStatEvent("android.ad.google.request.fail")
            // The coroutine may already be resumed or cancelled by this point, so resuming is
            // skipped unless it is still active.
            if (cont.isActive) cont.resume(null)
        }
    }).build().loadAd(request)
}

fun NativeAd.renderInto(
    container: ViewGroup,
    inflater: LayoutInflater = LayoutInflater.from(container.context),
): NativeAdView {
    val ad = this
    // The view is not attached here; the caller places the returned view, and the container only
    // supplies layout parameters.
    val binding = GoogleNativeBinding.inflate(inflater, container, false)
    return binding.nativeAdView.apply {
        adChoicesView = binding.adChoices
        bodyView = binding.adText.apply { text = ad.body }
        callToActionView = binding.adCta.apply { text = ad.callToAction }
        headlineView = binding.adTitle.apply { text = ad.headline }
        iconView = binding.adIcon.apply {
            // An ad without an icon hides the icon view rather than leaving it empty.
            ad.icon?.let { setImageDrawable(it.drawable) } ?: run { visibility = View.GONE }
        }
        mediaView = binding.adMedia.apply { setMediaContent(ad.mediaContent) }
        // Called last, after every asset view is assigned.
        setNativeAd(ad)
    }
}
