/*
 * Turns an ad unit into a cold Flow that loads one AppLovin ad into a card. provideCardAd picks a
 * loader by the unit's mapped ad type. Each loader creates its ad object and registers its destroy
 * on the container through addAttachListener. It then suspends on loadAdd and emits a single card,
 * or throws FallbackError to the collector when the load yields no view.
 */
package com.timehop.advertising.applovin

import android.view.ViewGroup
import com.timehop.advertising.AdCardProvider
import com.timehop.advertising.AdFeatures
import com.timehop.advertising.AdType
import com.timehop.advertising.FallbackError
import com.timehop.advertising.toAdType
import com.timehop.component.AdUnit
import com.timehop.component.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.addAttachListener

class AppLovinCardProvider(val adFeatures: AdFeatures) : AdCardProvider() {

    private fun loadAppLovinMrec(unit: AdUnit, adView: ViewGroup): Flow<Card> = flow {
        val mrec = AppLovinMrecAd()

        adView.addAttachListener { mrec.destroy() }

        val view = mrec.loadAdd(adView.context, unit.identifier) ?: throw FallbackError()

        emit(AppLovinAdCard(unit, view, adFeatures.showAdType))
    }

    private fun loadAppLovinNative(unit: AdUnit, adView: ViewGroup): Flow<Card> = flow {
        val native = AppLovinNativeAd()

        adView.addAttachListener { native.destroy() }

        val view = native.loadAdd(adView.context, unit.identifier) ?: throw FallbackError()

        emit(AppLovinNativeAdCard(unit, view, adFeatures.showAdType) { native.destroy() })
    }

    /**
     * Types other than Mrec and Native get the base class's fallbackErrorFlow, so unsupported
     * units reach the caller as an error flow, as failed loads do.
     */
    fun provideCardAd(adUnit: AdUnit, container: ViewGroup): Flow<Card> {
        return when (adUnit.type.toAdType()) {
            AdType.Mrec -> loadAppLovinMrec(adUnit, container)
            AdType.Native -> loadAppLovinNative(adUnit, container)
            else -> fallbackErrorFlow()
        }
    }
}
