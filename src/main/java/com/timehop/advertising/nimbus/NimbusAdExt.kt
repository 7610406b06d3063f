/*
 * Turns Nimbus callbacks into coroutines. retrieveAd suspends until a bid arrives or fails, and
 * render suspends until a response is drawn into a container and then yields its AdController.
 * Each one times its step with an Embrace event, so a caller runs retrieveAd first and passes a
 * non-null response to render.
 */
package com.timehop.advertising.nimbus

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.doOnDetach
import com.adsbynimbus.NimbusError
import com.adsbynimbus.internal.NimbusKeys
import com.adsbynimbus.internal.RequestScope
import com.adsbynimbus.internal.Session
import com.adsbynimbus.render.AdController
import com.adsbynimbus.render.CompanionAd
import com.adsbynimbus.render.ForwardingRenderListener
import com.adsbynimbus.render.RenderRequest
import com.adsbynimbus.render.VideoAdRenderer
import com.adsbynimbus.render.Renderer
import com.adsbynimbus.request.NimbusRequest
import com.adsbynimbus.request.NimbusResponse
import com.adsbynimbus.request.makeRequest
import com.timehop.analytics.Analytics
import com.timehop.analytics.drivers.EmbraceTree
import com.timehop.component.AdUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Reads only the first impression's first companion ad. It returns one slot with that ad's width
 * and height when vcm is 1, and null when vcm differs or any link in the chain is missing.
 */
internal val AdUnit.companionSlots: Array<CompanionAd>?
    get() = requestBody?.imp?.get(0)
        ?.video
        ?.companionad
        ?.get(0)
        ?.let {
            if (it.vcm == 1.toByte()) {
                arrayOf(CompanionAd(it.w, it.h))
            } else {
                null
            }
        }

/**
 * Stores the request's session ID as the current session ID when the two differ.
 */
internal fun NimbusRequest.matchSessionId() {
    // A request without a session_id entry sets the session id to the empty string.
    val requestedSessionId = bidRequest.ext["session_id"] ?: ""
    if (Session.id != requestedSessionId) Session.id = requestedSessionId
}

suspend fun retrieveAd(
    adManager: com.adsbynimbus.NimbusAdManager,
    context: Context,
    adRequest: NimbusRequest,
) = suspendCancellableCoroutine<NimbusResponse?> { continuation ->
    val position = adRequest.bidRequest.imp[0].ext.position
    // The first impression's position keys this event, and the calls that end it use the same
    // value.
    Analytics.startEmbraceEvent(requestEvent, position)

    val listener = object : NimbusResponse.Listener, NimbusError.Listener {
        override fun onAdResponse(nimbusResponse: NimbusResponse) {
            Analytics.endEmbraceEvent(requestEvent, position)

            continuation.resume(nimbusResponse) { throwable ->
                Timber.d(throwable, "Nimbus ad load canceled during request")
            }
        }

        // A no-bid is a normal outcome: the event is ended and the caller receives null. Every
        // other error is thrown out of retrieveAd, and the event is not ended.
        override fun onError(error: NimbusError) {
            if (error.errorType == NimbusError.ErrorType.NO_BID) {
                Analytics.endEmbraceEvent(requestEvent, position)
                continuation.resume(null)
            } else {
                continuation.resumeWithException(error)
            }
        }
    }
    // Each key comes from the manager when it has one, otherwise from NimbusKeys. If either key is
    // empty, no request is sent and a NOT_INITIALIZED error is thrown to the caller.
    if ((adManager.publisherKey ?: NimbusKeys.publisherKey).isNotEmpty() && (adManager.apiKey ?: NimbusKeys.apiKey).isNotEmpty()) {
        RequestScope.scope.launch(Dispatchers.Main) {
            adRequest.makeRequest(context, listener)
        }
    } else {
        listener.onError(NimbusError(NimbusError.ErrorType.NOT_INITIALIZED, "API Key or Publisher Key not set", null))
    }
}

suspend fun NimbusResponse.render(container: ViewGroup) = suspendCancellableCoroutine { continuation ->
    val props = getEmbraceProps()

    Analytics.startEmbraceEvent("nimbus_load", bid.position, props)

    VideoAdRenderer.f = false

    val listener = object : Renderer.Listener, NimbusError.Listener {
        override fun onAdRendered(controller: AdController) {
            Analytics.endEmbraceEvent("nimbus_load", bid.position)

            // The controller is stopped once the container is detached from its window.
            container.doOnDetach { controller.stop() }
            continuation.resume(controller) { throwable ->
                Timber.d(throwable, "Nimbus ad load canceled during rendering")
            }
        }

        override fun onError(error: NimbusError) {
            // props are set only around the log call, so this warning carries the ad's type and
            // network.
            EmbraceTree.props = props
            Timber.w(error.cause ?: error, "Error rendering Nimbus Ad")
            EmbraceTree.props = null
            continuation.resumeWithException(error)
        }
    }

    // The network is tried first. For example, a response whose network has a registered renderer
    // uses that renderer even when one is also registered for its type.
    val renderer = Renderer.inlineRenderers[bid.network] ?: Renderer.inlineRenderers[bid.type]
    if (renderer != null) {
        val request = RenderRequest(this, Renderer.staticAdTimeout)
        renderer.render(request.ad, container, ForwardingRenderListener(listener, request))
    } else {
        listener.onError(
            NimbusError(
                NimbusError.ErrorType.RENDERER_ERROR,
                "No renderer installed for inline ${bid.network} ${bid.type}",
                null
            )
        )
    }
}
