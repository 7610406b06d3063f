/*
 * Wraps an ad view that has already loaded as a feed card and records when it first appears on
 * screen and when it later leaves. shouldHold uses the first-appearance time to keep the card for
 * holdTime.
 */
package com.timehop.advertising

import android.view.View
import android.widget.FrameLayout

import com.timehop.analytics.Analytics
import com.timehop.component.AdUnit
import com.timehop.component.Banner
import com.timehop.component.Card

class GoogleCard(
    adUnit: AdUnit,
    val adView: View, ) : Card(
    layoutId = R.layout.component_dynamic,
    unit = adUnit,
    banner = if (showAdType) Banner(adUnit.type.replace("_", " ")) else adUnit.banner,
    colorPalette = adUnit.colorPalette,
) {
    var endTime = 0L
    var startTime = 0L
    val holdTime = adUnit.holdTime(AdType.Native)

    override fun bind(container: FrameLayout) {
        container.addView(adView)
    }

    override val shouldHold: Boolean
        get() = startTime == 0L || (System.currentTimeMillis() - startTime) < holdTime

    override fun setIsOnScreen(isOnScreen: Boolean) {
        when {
            isOnScreen && startTime == 0L -> {
                startTime = System.currentTimeMillis()
                Analytics.logStatEvent("android.ad.google.visible")
            }
            // The end time is set only once, and only after the card has been shown.
            !isOnScreen && endTime == 0L && startTime > 0L -> endTime = System.currentTimeMillis()
        }
    }
}
