/*
 * Wraps a rendered Nimbus ad as a feed card and links its lifecycle to analytics. NimbusCard takes
 * its layout from the response's ad type and its report fields from the response and the ad unit.
 * It times viewability with an Embrace event keyed by auction id. addListeners hooks into the
 * card's AdController: a click closes viewability, completion destroys the ad, and destruction
 * hands the card and container to a fallback. The remaining extensions bind a mute toggle, tag
 * views for measurement and place the ad view in a container.
 */
package com.timehop.advertising.nimbus

import android.widget.FrameLayout
import com.adsbynimbus.render.AdController
import com.timehop.advertising.AdCard
import com.timehop.advertising.getCallToActionFeature
import com.timehop.advertising.report.AdPlatform
import com.timehop.advertising.report.AdReportData
import com.timehop.analytics.Analytics
import com.timehop.analytics.Events
import com.timehop.component.AdUnit
import org.apache.commons.text.StringEscapeUtils.unescapeJava
import com.adsbynimbus.request.NimbusResponse
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import com.adsbynimbus.NimbusError
import com.adsbynimbus.render.AdEvent
import com.adsbynimbus.render.R
import com.iab.omid.library.adsbynimbus.adsession.FriendlyObstructionPurpose
import com.timehop.analytics.drivers.EmbraceTree
import com.timehop.component.Card
import timber.log.Timber as Log
import com.adsbynimbus.request.NimbusResponse as AdResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NimbusCard(
    override val adUnit: AdUnit,
    val response: NimbusResponse,
    val adController: AdController,
    override val showAdType: Boolean,
    val ctaVisibility: Boolean = getCallToActionFeature()
) : AdCard(response.getAdType().getLayoutId(), adUnit, adUnit.banner, adUnit.colorPalette), AdReportData {

    /**
     * The ad unit computes the hold time from the ad type.
     */
    override val holdTime = adUnit.holdTime(response.getAdType())
    override val auctionId = response.auctionId
    override val type = response.type()
    /**
     * Java escape sequences in the markup are resolved, so escaped quotes and newlines are stored
     * as literal characters.
     */
    override val markup = unescapeJava(response.markup())
    override val network = response.network()
    override val adPlacement = adUnit.position.toString()
    /**
     * Ad units without an identifier report n/a.
     */
    override val adIdentifier = adUnit.identifier ?: "n/a"
    override val adPlatform = AdPlatform.Nimbus.requestName

    override fun bind(container: FrameLayout) {
        container.includeAdType()
    }

    override val identifier get() = response.network()

    /**
     * A zero timestamp means not yet recorded. The first on-screen call starts the viewable event,
     * and the first off-screen call after that ends it as skipped. Later calls match neither
     * branch, so each card measures a single viewing.
     */
    override fun setIsOnScreen(onScreen: Boolean) = with(response) {
        when {
            startTime == 0L && onScreen -> {
                startTime = System.currentTimeMillis()

                Analytics.startEmbraceEvent(viewableEvent, auctionId(), getEmbraceProps())

                return@with
            }

            endTime == 0L && startTime > 0 && !onScreen -> {
                endTime = System.currentTimeMillis()

                Analytics.endEmbraceEvent(viewableEvent, auctionId(), mapOf("action" to "skipped"))

                // Only vungle ads have the controller's stop() called when they leave the screen.
                if (network() == "vungle") adController.stop()
            }
        }
    }
}

const val requestEvent = "nimbus_request"
const val viewableEvent = "nimbus_viewable"

fun NimbusCard.addListeners(
    container: ViewGroup,
    scope: CoroutineScope,
    fallback: suspend (Card, ViewGroup) -> Unit,
) {
    adController.listeners.add(object : AdController.Listener {
        override fun onAdEvent(adEvent: AdEvent) {
            when (adEvent) {
                AdEvent.IMPRESSION -> Analytics.logEvent(Events.NIMBUS_IMPRESSION, response.getBundle())
                // A click ends the viewable event only while no end time is recorded, so repeated
                // clicks add nothing.
                AdEvent.CLICKED -> if (endTime == 0L) {
                    endTime = System.currentTimeMillis()
                    Analytics.endEmbraceEvent(viewableEvent, response.auctionId(), mapOf("action" to "clicked"))
                }
                // This runs in scope because a video waits before it is destroyed: its view is
                // made fully opaque first. Other ad types are destroyed at once.
                AdEvent.COMPLETED -> scope.launch {
                    if (AdType.valueOf(response.type().replaceFirstChar { it.uppercase() }) == AdType.Video) {
                        adController.view?.alpha = 1f
                        // Keep the finished video on screen for a while before destroying it
                        delay(10000L)
                    }
                    adController.destroy()
                }
                // Every destruction, including the one that follows completion, calls fallback
                // with this card and its container.
                AdEvent.DESTROYED -> scope.launch {
                    fallback(this@addListeners, container)
                }
                else -> return
            }
        }

        override fun onError(error: NimbusError) {
            // Errors after rendering are logged as an analytics event and as a warning tagged with
            // the ad's type and network.
            Analytics.logEvent(Events.NIMBUS_ERROR, response.getBundle())
            EmbraceTree.props = response.getEmbraceProps()
            Log.w(error.cause ?: error, "Error rendering Nimbus Ad")
            EmbraceTree.props = null
        }
    })
}

/**
 * Passing null only removes the listener and leaves the checked state as it was.
 */
fun CompoundButton.bindMute(card: NimbusCard?) {
    if (card == null) {
        setOnCheckedChangeListener(null)
    } else {
        isChecked = card.adController.volume == 0
        // Checked means muted: volume 0, otherwise full volume
        setOnCheckedChangeListener { _, isChecked ->
            card.adController.volume = if (isChecked) 0 else 100
        }
    }
}

fun AdResponse.getBundle(): Bundle = bundleOf(
    "ad_network" to network(),
    "ad_name" to type(),
    "price" to bidInCents(),
)

fun AdResponse.getEmbraceProps(): Map<String, String> = mapOf(
    "type" to type(),
    "network" to network(),
)

/**
 * This helper and registerObstruction write the same tag key, so a later call replaces the earlier
 * purpose. Without a measurement session, the view is left untagged.
 */
fun View.registerInvisible(controller: AdController?) {
    if (controller?.measurementSession != null) {
        setTag(R.id.nimbus_obstruction, FriendlyObstructionPurpose.NOT_VISIBLE)
    }
}

fun View.registerObstruction(controller: AdController?) {
    if (controller?.measurementSession != null) {
        setTag(R.id.nimbus_obstruction, FriendlyObstructionPurpose.VIDEO_CONTROLS)
    }
}

/**
 * Children are cleared first, and then the ad view is detached from any earlier parent, because a
 * view can have only one parent and addView would otherwise throw. bind still runs when the
 * controller has no view.
 */
fun FrameLayout.setView(card: NimbusCard?) {
    removeAllViews()
    card?.adController?.view?.let { view ->
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, FrameLayout.LayoutParams(view.layoutParams).apply { gravity = Gravity.CENTER })
    }
    card?.bind(this)
}
