/*
 * Renders a MobileFuse banner into the given container. It builds the banner with a size picked
 * from the ad's values, mutes it, attaches a listener, loads it from the bidding token, adds it to
 * the container and reports it rendered. Any exception in those steps, including a null ad.h(),
 * reaches the callback as a renderer error instead.
 */
package com.adsbynimbus.render

import Y2.h_2
import com.adsbynimbus.NimbusError
import com.adsbynimbus.NimbusError.ErrorType
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseBannerAd.AdSize
import android.view.ViewGroup

internal object MobileFuseRenderer : f_2 {
    override fun <T> render(ad: U2.d_2, container: ViewGroup, callback: T) where T : f_2.a_2, T : NimbusError.Listener {
        runCatching {
            MobileFuseBannerAd(
                container.context,
                ad.h()!!, when (ad.c()) {
                    // For example, c() of 50 with j() of 320 picks BANNER_320x50, and any pair not
                    // listed falls back to adaptive.
                    50 -> when (ad.j()) {
                        320 -> AdSize.BANNER_320x50
                        300 -> AdSize.BANNER_300x50
                        else -> AdSize.BANNER_ADAPTIVE
                    }
                    250 -> AdSize.BANNER_300x250
                    90 -> AdSize.BANNER_728x90
                    else -> AdSize.BANNER_ADAPTIVE
                }
            ).apply {
                setMuted(true)
                val adListener = h_2(ad, this)
                setListener(adListener)
                loadAdFromBiddingToken(ad.a())
                container.addView(this)
                callback.onAdRendered(adListener)
            }
        }.onFailure {
            callback.onError(NimbusError(ErrorType.RENDERER_ERROR, "Error loading MobileFuse Ad ${ad.h()}", it))
        }
    }

    internal class Factory : V2.a_2 {
        override fun install() {
            // install stores this renderer under the same key in both f_2.b and f_2.a_5.
            f_2.b["mobilefusesdk"] = MobileFuseRenderer
            f_2.a_5["mobilefusesdk"] = MobileFuseRenderer
        }
    }
}
