/*
 * Produces a flow of one Google ad card for an ad unit, or a flow that throws FallbackError. The
 * ad loads only when the flow is collected: it reads the user's ppid, checks the native ad and
 * PPID feature flags, calls GoogleAd.loadGoogleAd and wraps the returned view and optional native
 * ad in a GoogleCard.
 */
package com.timehop.advertising.google

import android.view.ViewGroup
import app.component.data.userStore
import app.component.data.FeatureFlagRepository
import com.google.android.gms.ads.nativead.NativeAd
import com.timehop.advertising.AdCardProvider
import com.timehop.advertising.AdFeatures
import com.timehop.advertising.FallbackError
import com.timehop.component.AdUnit
import com.timehop.component.Card
import com.timehop.data.FeatureFlags
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoogleCardProvider(private val adFeatures: AdFeatures, private val featureFlagsRepo: FeatureFlagRepository) : AdCardProvider() {
    fun provideCardAd(
        adUnit: AdUnit,
        container: ViewGroup,
        isFromVungle: Boolean = false,
        allowGoogle: Boolean
    ): Flow<Card> = if (adFeatures.forceGoogleNoFill || !allowGoogle) {
        // Forced no-fill or disallowed Google skips loading entirely; collection fails at once.
        flow { throw FallbackError() }
    } else flow {
        // The flow is cold, so each collection loads a new ad; a missing identifier throws, and a
        // null load result becomes FallbackError.
        val (view, nativeAd) = GoogleAd(isFromVungle)
            .loadGoogleAd(
                container,
                adUnit.identifier!!,
                adUnit.position.toString(),
                container.context.applicationContext.userStore.data.firstOrNull()?.ppid,
                featureFlagsRepo.isEnabled(FeatureFlags.GOOGLE_NATIVE_AD_ENABLED, default = false),
                adFeatures.gamAdTestEnabled,
                featureFlagsRepo.isEnabled(FeatureFlags.GOOGLE_ADS_PPID, default = false)
            ) ?: throw FallbackError()

        emit(
            GoogleCard(
                adUnit = adUnit,
                adView = view as ViewGroup,
                nativeAd = nativeAd as NativeAd?,
                isVungle = isFromVungle,
                showAdType = adFeatures.showAdType
            )
        )
    }
}
