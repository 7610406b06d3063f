/*
 * Shows Nimbus ad responses as cards and wires them to analytics. NimbusCard picks its layout from
 * the response type and tracks when it first appears on screen, so shouldHold stays true until
 * holdTime has passed. A viewability span opens on first appearance and is closed once, by leaving
 * the screen or by a click; endTime is the shared flag that keeps these two paths from both
 * closing it. addListeners must be called per card for impression, completion and error handling,
 * and the other extensions build analytics payloads, bind a mute toggle and tag overlay views.
 */
package com.timehop.advertising

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import ads.AdResponse
import com.adsbynimbus.NimbusError
import com.adsbynimbus.render.AdController
import com.adsbynimbus.render.AdEvent
import com.iab.omid.library.adsbynimbus.adsession.FriendlyObstructionPurpose
import com.timehop.analytics.Analytics
import com.timehop.analytics.Events
import com.timehop.analytics.drivers.EmbraceTree
import com.timehop.component.AdUnit
import com.timehop.component.Banner
import com.timehop.component.Card
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import prefs.PreferenceHolder

const val requestEvent = "nimbus_request"
/**
 * Span name shared by the start and both end calls, so they pair up for the same response id.
 */
const val viewableEvent = "nimbus_viewable"

class NimbusCard(
    @JvmField val adUnit: AdUnit,
    @JvmField val response: AdResponse,
    @JvmField val adController: AdController,
    @JvmField val ctaVisibility: Boolean = AdvertisingUtil.getCallToActionFeature(),
) : Card(
    layout = when (AdType.valueOf(response.type().replaceFirstChar { it.uppercase() })) {
        // The type is capitalized to match the enum, e.g. "video" becomes "Video"; a type with no
        // matching constant makes valueOf throw.
        AdType.Native,
        AdType.Static -> R.layout.component_nimbus
        AdType.Video -> R.layout.component_nimbus_video
    },
    adUnit = adUnit,
    banner = if (PreferenceHolder.preferences?.getBoolean("show_ad_type", false) == true) Banner(
        text = adUnit.type.replace("_", " "),
        position = response.network()
    ) else adUnit.banner,
    palette = adUnit.colorPalette,
) {
    // Zero means "not yet": startTime is zero before first appearance, endTime while the span is
    // still open.
    var startTime: Long = 0L
    var endTime: Long = 0L
    val holdTime = adUnit.holdTime(
        AdType.valueOf(response.type().replaceFirstChar { it.uppercase() })
    )

    // Times are in milliseconds; e.g. holdTime 3000 and first shown at 10000 gives hold at 12000
    // (2000 elapsed) and release at 13500.
    override val shouldHold: Boolean
        get() = startTime == 0L || System.currentTimeMillis() - startTime < holdTime

    override fun setIsOnScreen(isOnScreen: Boolean) {
        // startTime never resets, so later reappearances do not reopen the span.
        if (startTime == 0L && isOnScreen) {
            startTime = System.currentTimeMillis()
            Analytics.startEmbraceEvent(viewableEvent, response.id(), response.getEmbraceProps())
        } else if (endTime == 0L && startTime > 0L && !isOnScreen) {
            // Finish the Embrace span if the ad has become not visible
            endTime = System.currentTimeMillis()
            Analytics.endEmbraceEvent(viewableEvent, response.id(), mapOf("action" to "skipped"))
            if (response.network() == "vungle") {
                adController.l()
            }
        }
    }
}

/**
 * The listener keeps card and container, so each card needs its own call.
 */
fun AdViewModel.addListeners(card: NimbusCard, container: ViewGroup) {
    card.adController.d.add(object : AdController.Listener {
        override fun onAdEvent(adEvent: AdEvent) {
            when (adEvent) {
                AdEvent.IMPRESSION -> {
                    Analytics.logEvent(Events.NIMBUS_IMPRESSION, card.response.getBundle())
                }
                AdEvent.CLICKED -> {
                    // Finish the Embrace span if the ad was clicked
                    if (card.endTime == 0L) {
                        // Whichever comes first, click or going off screen, sets endTime and ends
                        // the span; the other then skips.
                        card.endTime = System.currentTimeMillis()
                        Analytics.endEmbraceEvent(
                            viewableEvent,
                            card.response.id(),
                            mapOf("action" to "clicked")
                        )
                    }
                }
                AdEvent.DESTROYED -> {
                    fallback(card, container)
                }
                AdEvent.COMPLETED -> {
                    // Runs in viewModelScope, so the delay suspends without blocking and is
                    // cancelled with the view model.
                    viewModelScope.launch {
                        // Video ads are made visible and closed only after a delay
                        if (AdType.valueOf(card.response.type().replaceFirstChar { it.uppercase() }) == AdType.Video) {
                            card.adController.p()?.alpha = 1f
                            // Video waits 10000 ms (10 seconds) before l() is called; other types
                            // call it immediately.
                            delay(10000)
                        }

                        card.adController.l()
                    }
                }
                else -> Unit
            }
        }

        override fun onError(error: NimbusError) {
            Analytics.logEvent(Events.NIMBUS_ERROR, card.response.getBundle())
            val props = card.response.getEmbraceProps()
            // Props are attached only for this warning and cleared afterwards so later log lines
            // don't carry them.
            EmbraceTree.setProps(props)
            Logger.w(error.cause ?: error, "Error rendering Nimbus Ad")
            EmbraceTree.setProps(null)
        }
    })
}

fun CompoundButton.bindMute(card: NimbusCard?) {
    if (card == null) {
        setOnCheckedChangeListener(null)
    } else {
        // Checked is "muted"
        setOnCheckedChangeListener(null)
        // The old listener is removed first because setting isChecked would otherwise fire it and
        // call u().
        isChecked = card.adController.q() == 0

        setOnCheckedChangeListener { _, isChecked ->
            card.adController.u(if (isChecked) 0 else 100)
        }
    }
}

fun AdResponse.getBundle() = bundleOf(
    "ad_network" to network(),
    "ad_name" to type(),
    "price" to price()
)

fun AdResponse.getEmbraceProps() = mapOf(
    "type" to type(),
    "network" to network()
)

/**
 * Same check as registerObstruction, but tags the view with the NOT_VISIBLE purpose.
 */
fun View.registerInvisible(adController: AdController?) {
    // Tag the view as a friendly obstruction only while the controller has it set
    if (adController?.measurementSession != null) {
        setTag(
            com.adsbynimbus.render.R.id.nimbus_obstruction,
            FriendlyObstructionPurpose.NOT_VISIBLE
        )
    }
}

fun View.registerObstruction(adController: AdController?) {
    // Tag the view as a friendly obstruction only while the controller has it set
    if (adController?.measurementSession != null) {
        // Tags with VIDEO_CONTROLS, unlike registerInvisible's NOT_VISIBLE.
        setTag(
            com.adsbynimbus.render.R.id.nimbus_obstruction,
            FriendlyObstructionPurpose.VIDEO_CONTROLS
        )
    }
}
