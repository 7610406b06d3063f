/*
 * Requests one Google Ad Manager ad for a container and suspends until it arrives as a native ad,
 * a banner AdManagerAdView, or a failure, which gives null. loadGoogleAd builds the request and
 * the AdLoader, and the loader's callbacks resume the coroutine. A native ad comes back as an
 * inflated NativeAdView paired with the NativeAd; a banner comes back as its view paired with
 * null. The renderInto and renderIntoFullScreen extensions choose a layout, and setNativeAd binds
 * the ad's assets into it. The isVideo variable is written by whichever load callback wins and
 * read later by the impression listener.
 */
package com.timehop.advertising.google

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.timehop.advertising.databinding.GoogleNativeBinding
import com.timehop.advertising.databinding.GoogleNativeFullScreenBinding
import com.timehop.advertising.databinding.GoogleNativeFullScreenNoIconBinding
import com.timehop.analytics.Analytics
import logging.Logger
import views.AdViewLayoutListener
import ui.addAttachListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Used in place of adUnitId whenever useTestAd is true.
 */
private const val google_test_ad = "ca-app-pub-3940256099942544/2247696110"

class GoogleAd(
    val isFromVungle: Boolean = false,
) {
    /**
     * Classifies a media aspect ratio (width over height); only PORTRAIT leads to the full-screen
     * layouts in renderIntoFullScreen.
     */
    enum class AdAspectRatio {
        SQUARE,
        PORTRAIT,
        LANDSCAPE;

        companion object {
            const val BASE_ASPECT_RATIO = 1f
            /**
             * Uses exact float comparison: 1.0 gives SQUARE, 0.8 gives PORTRAIT and 1.5 gives
             * LANDSCAPE, while a near value such as 0.999 already counts as PORTRAIT.
             */
            fun getAspectRatio(aspectRatio: Float): AdAspectRatio =
                when {
                    aspectRatio == BASE_ASPECT_RATIO -> SQUARE
                    aspectRatio < BASE_ASPECT_RATIO -> PORTRAIT
                    else -> LANDSCAPE
                }
        }
    }

    /**
     * Resumes with the rendered native view and its NativeAd, the banner view with null, or null
     * on failure. The returned view is inflated without being attached, so the caller must add it
     * to container.
     */
    suspend fun loadGoogleAd(
        container: ViewGroup,
        adUnitId: String,
        position: String,
        userId: String?,
        fullScreenAd: Boolean,
        useTestAd: Boolean,
        shouldUserId: Boolean,
    ): Pair<ViewGroup, NativeAd?>? =
        suspendCancellableCoroutine { continuation ->
            Analytics.startEmbraceEvent("gam_request", position)

            // Every request carries the position as custom targeting; the publisher-provided id is
            // set only when shouldUserId is true and userId is non-null.
            val googleAdRequest =
                AdManagerAdRequest
                    .Builder()
                    .apply {
                        addCustomTargeting("position", position)
                        if (shouldUserId && userId != null) setPublisherProvidedId(userId)
                    }.build()

            val id = if (useTestAd) google_test_ad else adUnitId

            val context = container.context

            // Stays empty until a load callback sets it to "video", "native" or "static"; that
            // value becomes the middle segment of the impression event.
            var isVideo = ""

            logRequest()

            // Banners request getValidSizes() from the container when isFromVungle is true,
            // otherwise a portrait inline adaptive banner 320 wide.
            val builder =
                AdLoader
                    .Builder(container.context.applicationContext, id)
                    .forNativeAd { ad: NativeAd ->
                        isVideo = if (ad.mediaContent?.hasVideoContent() == true) "video" else "native"
                        logWin(isVideo)
                        Analytics.endEmbraceEvent("gam_request", position)
                        // Destroying the ad is left to the callback registered through
                        // addAttachListener on the container.
                        container.addAttachListener { ad.destroy() }
                        if (fullScreenAd) {
                            continuation.resume(ad.renderIntoFullScreen(container) to ad)
                        } else {
                            continuation.resume(ad.renderInto(container) to ad)
                        }
                    }
                    .forAdManagerAdView({ adView ->
                        val isFullScreen = adView.videoController.hasVideoContent()

                        // For banners, the tag depends on whether the view's video controller
                        // reports video content, with "static" otherwise.
                        isVideo = if (isFullScreen) "video" else "static"

                        logWin(isVideo)

                        Analytics.endEmbraceEvent("gam_request", position)
                        container.addAttachListener { adView.destroy() }
                        adView.addOnLayoutChangeListener(AdViewLayoutListener(adView, 0))
                        continuation.resume(adView to null)
                    }, *if (isFromVungle) arrayOf(container.getValidSizes()) else arrayOf(AdSize.getPortraitInlineAdaptiveBannerAdSize(context, 320)))
                    .withAdListener(object : AdListener() {
                        override fun onAdImpression() {
                            logImpression(isVideo)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // A no-fill result is not logged as a warning, but every failure still
                            // ends the Embrace event, logs the fail stat and resumes with null.
                            if (adError.code != AdRequest.ERROR_CODE_NO_FILL) {
                                Logger.w(adError.message)
                            }
                            Analytics.endEmbraceEvent("gam_request", position)
                            logFailed()
                            // The isActive check keeps a cancelled or already resumed continuation
                            // from being resumed again.
                            if (continuation.isActive) continuation.resume(null)
                        }
                    })
            // Only full-screen requests accept any media aspect ratio, so portrait media can reach
            // the portrait branch of renderIntoFullScreen.
            if (fullScreenAd) {
                builder.withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY).build())
            }
            builder.build().loadAd(googleAdRequest)
        }

    fun logFailed() {
        val event = "android.ad.${providerType}.request.fail"
        Analytics.logStatEvent(event)
        Logger.i(event)
    }

    /**
     * For example, a Google-provider instance calling logImpression("video") records
     * "android.ad.google.video.impression" both as a stat and in the info log.
     */
    fun logImpression(type: String) {
        val event = "android.ad.${providerType}.${type}.impression"
        Analytics.logStatEvent(event)
        Logger.i(event)
    }

    fun logRequest() {
        val event = "android.ad.${providerType}.request"
        Analytics.logStatEvent(event)
        Logger.i(event)
    }

    fun logWin(type: String) {
        val event = "android.ad.${providerType}.${type}.win"
        Analytics.logStatEvent(event)
        Logger.i(event)
    }

    /**
     * Fixed for the instance, since isFromVungle is a val; with it true, logRequest emits
     * "android.ad.vungle.request".
     */
    private val providerType: String by lazy {
        if (isFromVungle) VUNGLE_PROVIDER else GOOGLE_PROVIDER
    }

    /**
     * Inflate the default native view for this ad, using [container] for its layout params.
     */
    fun NativeAd.renderInto(
        container: ViewGroup,
        inflater: LayoutInflater = LayoutInflater.from(container.context),
    ): NativeAdView {
        // Inflates with attachToRoot false, so container only supplies layout params.
        val adBinding =
            GoogleNativeBinding.inflate(
                inflater,
                container,
                false
            )
        return setNativeAd(
            adBinding.nativeAdView,
            adBinding.adChoices,
            adBinding.adText,
            adBinding.adCta,
            adBinding.adTitle,
            adBinding.adIcon,
            adBinding.adMedia
        )
    }

    /**
     * Inflate a full-screen native view for portrait media, falling back to [renderInto] otherwise.
     */
    fun NativeAd.renderIntoFullScreen(
        container: ViewGroup,
        inflater: LayoutInflater = LayoutInflater.from(container.context),
    ): NativeAdView {
        // When mediaContent is null the ratio defaults to 1f, which is SQUARE, so the default
        // layout from renderInto is used.
        val setAspectRatio = mediaContent?.aspectRatio ?: 1f
        return when (AdAspectRatio.getAspectRatio(setAspectRatio)) {
            AdAspectRatio.PORTRAIT -> {
                // Without an icon, the no-icon layout is used and null is passed for the icon
                // view, so setNativeAd skips icon binding and sets iconView to null.
                if (icon == null) {
                    val fullScreenAdBinding =
                        GoogleNativeFullScreenNoIconBinding.inflate(
                            inflater,
                            container,
                            false
                        )
                    setNativeAd(
                        fullScreenAdBinding.nativeAdView,
                        fullScreenAdBinding.adChoices,
                        fullScreenAdBinding.adText,
                        fullScreenAdBinding.adCta,
                        fullScreenAdBinding.adTitle,
                        null,
                        fullScreenAdBinding.adMedia
                    )
                } else {
                    val fullScreenAdBinding =
                        GoogleNativeFullScreenBinding.inflate(
                            inflater,
                            container,
                            false
                        )
                    setNativeAd(
                        fullScreenAdBinding.nativeAdView,
                        fullScreenAdBinding.adChoices,
                        fullScreenAdBinding.adText,
                        fullScreenAdBinding.adCta,
                        fullScreenAdBinding.adTitle,
                        fullScreenAdBinding.adIcon,
                        fullScreenAdBinding.adMedia
                    )
                }
            }

            AdAspectRatio.SQUARE, AdAspectRatio.LANDSCAPE -> {
                renderInto(container, inflater)
            }
        }
    }

    /**
     * Fills the text views from body, callToAction and headline, and registers each view as the
     * matching asset view. setNativeAd(this) is called last, after every asset view has been
     * assigned, and the NativeAdView is returned.
     */
    fun NativeAd.setNativeAd(
        nativeAdView: NativeAdView,
        adChoices: AdChoicesView,
        adText: TextView,
        adCta: Button,
        adTitle: TextView,
        adIcon: ImageView?,
        adMedia: MediaView,
    ) = nativeAdView.apply {
        adChoicesView = adChoices
        adText.text = this@setNativeAd.body
        bodyView = adText
        adCta.text = this@setNativeAd.callToAction
        callToActionView = adCta
        adTitle.text = this@setNativeAd.headline
        headlineView = adTitle
        // An icon view with no icon asset is hidden with GONE, yet it is still registered as
        // iconView.
        if (adIcon != null) {
            this@setNativeAd.icon?.let {
                adIcon.setImageDrawable(it.drawable)
            } ?: run { adIcon.visibility = View.GONE }
        }
        iconView = adIcon
        adMedia.mediaContent = this@setNativeAd.mediaContent
        mediaView = adMedia
        setNativeAd(this@setNativeAd)
    }

    companion object {
        private const val GOOGLE_PROVIDER = "google"
        private const val VUNGLE_PROVIDER = "vungle"
    }
}
