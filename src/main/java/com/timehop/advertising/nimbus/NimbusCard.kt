package com.timehop.advertising.nimbus

import android.widget.FrameLayout
import com.valtator.render.AdController
import com.timehop.advertising.AdCard
import com.timehop.advertising.AdvertisingUtil
import com.timehop.advertising.report.AdPlatform
import com.timehop.advertising.report.AdReportData
import com.timehop.analytics.Analytics
import com.timehop.component.AdUnit
import gh.a_2.unescapeJava
import h5.d_2

/**
 * The layout comes from the response type, so construction throws for unsupported types.
 */
internal class NimbusCard(
    override val adUnit: AdUnit,
    val response: d_2,
    val adController: AdController,
    override val showAdType: Boolean,
    val ctaVisibility: Boolean = AdvertisingUtil.getCallToActionFeature()
) : AdCard(response.getAdType().getLayoutId(), adUnit, adUnit.banner, adUnit.colorPalette), AdReportData {

    override val holdTime = adUnit.holdTime(response.getAdType())
    override val auctionId = response.auctionId
    override val type = response.type()
    override val markup = unescapeJava(response.a())
    override val network = response.e()
    override val adPlacement = adUnit.position.toString()
    /**
     * "n/a" stands in when the unit has no identifier.
     */
    override val adIdentifier = adUnit.identifier ?: "n/a"
    override val adPlatform = AdPlatform.Nimbus.requestName

    override fun bind(container: FrameLayout) {
        includeAdType(container)
    }

    override fun getIdentifier() = response.e()

    /**
     * Tracks one viewable interval per response; a time of zero means it has not been recorded
     * yet.
     */
    override fun setIsOnScreen(onScreen: Boolean) = with(response) {
        when {
            // After both times are set, later visibility changes are ignored.
            startTime == 0L && onScreen -> {
                startTime = System.currentTimeMillis()

                Analytics.startEmbraceEvent("nimbus_viewable", d(), getEmbraceProps(this))

                return@with
            }

            // Ending needs a recorded start, so going off screen before ever being shown does
            // nothing.
            endTime == 0L && startTime > 0 && !onScreen -> {
                endTime = System.currentTimeMillis()

                Analytics.endEmbraceEvent("nimbus_viewable", d(), mapOf("action" to "skipped"))

                // Only vungle ads have the controller's k() called when they leave the screen.
                if (e() == "vungle") adController.k()
            }
        }
    }
}
