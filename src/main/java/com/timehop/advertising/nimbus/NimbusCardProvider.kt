/*
 * Requests one Nimbus ad for an AdUnit as a cold Flow and turns the response into a NimbusCard
 * rendered into the given container. The request runs on Dispatchers.IO with retries. Card
 * building and rendering run on Dispatchers.Main. A FallbackError in the flow signals no fill.
 */
package com.timehop.advertising.nimbus

import android.view.ViewGroup
import com.adsbynimbus.NimbusError
import com.adsbynimbus.NimbusAdManager
import com.adsbynimbus.request.NimbusRequest
import com.adsbynimbus.request.NimbusResponse
import com.timehop.advertising.AdCardProvider
import com.timehop.advertising.AdFeatures
import com.timehop.advertising.getCompanionAdsFeature
import com.timehop.advertising.FallbackError
import com.timehop.component.AdUnit
import com.timehop.component.Card
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry

class NimbusCardProvider(val adFeatures: AdFeatures) : AdCardProvider() {
  private val adManager = NimbusAdManager()

  fun provideCardAd(
    adUnit: AdUnit,
    container: ViewGroup,
    fallback: suspend (Card, ViewGroup) -> Unit,
    scope: CoroutineScope,
  ): Flow<Card> {
    // When the feature flag forces no fill, the flow fails at once with FallbackError, and no
    // request is sent.
    return if (adFeatures.forceNimbusNoFill) {
      flow { throw FallbackError() }
    } else {
      flow<NimbusResponse> {
        // A missing requestBody throws IllegalArgumentException, which the retry predicate below
        // accepts, so it is retried.
        val adRequest =
          NimbusRequest.Factory.forBidRequest(adUnit.requestBody ?: throw IllegalArgumentException())
        adRequest.url = adUnit.assetUrl
        adRequest.matchSessionId()
        adRequest.build()
        // A null result becomes FallbackError, which ends the flow without a retry.
        val response = retrieveAd(adManager, container.context, adRequest)
          ?: throw FallbackError()
        if (getCompanionAdsFeature()) {
          adUnit.companionSlots
        }
        emit(response)
      }
        .retry(3) { cause ->
          // Retry, at most three times, unless the cause is a [FallbackError] (no fill: the
          // waterfall moves on) or a [NimbusError] of a type other than
          // [NimbusError.ErrorType.NETWORK_ERROR].
          cause !is FallbackError &&
            (cause !is NimbusError || cause.errorType == NimbusError.ErrorType.NETWORK_ERROR)
        }
        .flowOn(Dispatchers.IO)
        .map {
          // The card is rendered and wired to fallback and scope after the flowOn(Main) switch.
          NimbusCard(adUnit, it, it.render(container), adFeatures.showAdType)
            .apply { addListeners(container, scope, fallback) }
        }
        .flowOn(Dispatchers.Main)
    }
  }
}
