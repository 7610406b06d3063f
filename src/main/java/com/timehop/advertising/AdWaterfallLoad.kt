/*
 * Turns an ad unit into a flow of cards. Entitled users get a house card; other users go through
 * the provider for the platform the unit names. A FallbackError from a provider restarts the same
 * routing on the unit's fallback unit. Nimbus loads also receive a fallback callback and a scope
 * from the caller, and the Google feature flag is read afresh on each load.
 */
package com.timehop.advertising

import android.view.ViewGroup
import com.timehop.advertising.applovin.AppLovinCardProvider
import com.timehop.advertising.google.GoogleCardProvider
import com.timehop.advertising.nimbus.NimbusCardProvider
import com.timehop.component.AdUnit
import com.timehop.component.Card
import com.timehop.data.FeatureFlags
import app.features.EntitlementStore
import app.component.data.FeatureFlagRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import layouts.ComponentLayouts
import logging.Logger

class AdWaterfallLoad(
    private val entitlementFlagsRepository: EntitlementStore,
    private val nimbusCardProvider: NimbusCardProvider,
    private val appLovinCardProvider: AppLovinCardProvider,
    private val googleCardProvider: GoogleCardProvider,
    private val featureFlagsRepo: FeatureFlagRepository,
) {

  /**
   * Follows the fallback chain to its end, stopping early at a sponsored_image unit; unit A with
   * fallback B, and B with no fallback, yields one card built from B.
   */
  private fun loadHouseAd(adUnit: AdUnit): Flow<Card> {
    val fallback = adUnit.fallback
    return if (adUnit.type != "sponsored_image" && fallback != null) {
      loadHouseAd(fallback)
    } else {
      flowOf(
          Card(
              ComponentLayouts.layoutIdFor(adUnit.type()),
              adUnit,
              adUnit.banner,
              adUnit.colorPalette,
          )
      )
    }
  }

  private fun loadNimbusAd(
      adUnit: AdUnit,
      holderView: ViewGroup,
      nimbusFallback: suspend (Card, ViewGroup) -> Unit,
      scope: CoroutineScope,
  ) = nimbusCardProvider.provideCardAd(adUnit, holderView, nimbusFallback, scope)

  internal fun AdUnit.loadWaterfall(
      container: ViewGroup,
      nimbusFallback: suspend (Card, ViewGroup) -> Unit,
      scope: CoroutineScope,
  ): Flow<Card> =
      when (platform.toAdPlatform()) {
        AdPlatform.Nimbus -> loadNimbusAd(this, container, nimbusFallback, scope)
        AdPlatform.GAM ->
            googleCardProvider.provideCardAd(
                this,
                container,
                allowGoogle = featureFlagsRepo.isEnabled(FeatureFlags.GOOGLE_ADS, false),
            )
        AdPlatform.AppLovin -> appLovinCardProvider.provideCardAd(this, container)
        // Vungle units go through the Google provider, with its extra positional argument set to
        // true.
        AdPlatform.Vungle ->
            googleCardProvider.provideCardAd(
                this,
                container,
                true,
                featureFlagsRepo.isEnabled(FeatureFlags.GOOGLE_ADS, false),
            )
        else ->
            flowOf(
                Card(
                    ComponentLayouts.layoutIdFor(type()),
                    this,
                    banner,
                    colorPalette,
                )
            )
      }
          // A FallbackError moves on to the unit's fallback, if it has one; other errors are logged.
          .catch { t ->
            when (t) {
              is FallbackError ->
                  fallback?.let { fallbackUnit ->
                    fallbackUnit.loadWaterfall(container, nimbusFallback, scope)
                        .let { emitAll(it) }
                  }
              else -> Logger.debug(t, "Error loading ${type.replace("_", " ")}")
            }
          }

  /**
   * Entitled users never reach the ad providers and only see the house card chain.
   */
  fun AdUnit.loadAd(
      container: ViewGroup,
      nimbusFallback: suspend (Card, ViewGroup) -> Unit,
      scope: CoroutineScope,
  ): Flow<Card> =
      when (entitlementFlagsRepository.hasEntitlement()) {
        true -> loadHouseAd(this)
        else -> loadWaterfall(container, nimbusFallback, scope)
      }
}
