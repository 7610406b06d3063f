/*
 * Logs AppLovin ad events through Analytics.logStatEvent. The loaders call loading once per load,
 * then success or failed from the SDK callback, and clicked on taps.
 */
package com.timehop.advertising.applovin

import com.timehop.analytics.Analytics

object AppLovinStats {
    const val AD_LOAD = "android.applovin.ad.load"

    const val AD_LOAD_SUCCESS = "android.applovin.ad.load.success"

    const val AD_LOAD_FAILED = "android.applovin.ad.load.fail"

    const val AD_LOAD_CLICKED = "android.applovin.ad.load.clicked"

    fun loading() = Analytics.logStatEvent(AD_LOAD)

    fun success() = Analytics.logStatEvent(AD_LOAD_SUCCESS)

    fun failed() = Analytics.logStatEvent(AD_LOAD_FAILED)

    fun clicked() = Analytics.logStatEvent(AD_LOAD_CLICKED)
}
