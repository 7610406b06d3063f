/*
 * Base card for ad components. It records when the card first appears on screen and when it first
 * leaves, and logs an optional stat on that first appearance. It keeps the card held until its
 * hold time has passed. Subclasses supply the ad unit and decide whether to inflate a debug banner
 * naming the ad's platform, type and identifier.
 */
package com.timehop.advertising

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.timehop.analytics.Analytics
import com.timehop.component.AdUnit
import com.timehop.component.Banner
import com.timehop.component.Card
import com.timehop.component.Component
import com.timehop.component.metadata.ColorPalette

abstract class AdCard(
    layoutId: Int,
    component: Component,
    banner: Banner? = null,
    palette: ColorPalette? = null,
) : Card(layoutId, component, banner, palette) {
  open val identifier: String?
    get() = adUnit.identifier
  /**
   * Computed once, on first read, from the unit's hold time for the native type, then cached for
   * the card's life.
   */
  open val holdTime: Int by lazy { adUnit.holdTime(com.timehop.advertising.nimbus.AdType.Native) }
  open val logStat: String? = null
  var startTime = 0L
  var endTime = 0L
  /**
   * True until the card is first shown, then for holdTime milliseconds after that; with holdTime
   * 3000 it is still true 2000 ms after first showing and false at 3500 ms.
   */
  override val shouldHold: Boolean
    get() = startTime == 0L || System.currentTimeMillis() - startTime < holdTime

  abstract val adUnit: AdUnit

  fun ViewGroup.findAdTypeBanner(): TextView? {
    return this.findViewById(R.id.ad_type_banner)
  }

  abstract val showAdType: Boolean

  fun ViewGroup.includeAdType() {
    if (showAdType) {
      LayoutInflater.from(context).inflate(R.layout.ad_type_banner, this, true)

      findAdTypeBanner()?.let { adTypeBanner ->
        val adPlatform = adUnit.platform.toAdPlatform()
        val adType = adUnit.type.toAdType()
        // A platform or type string that matches no enum entry prints as null here.
        adTypeBanner.text = "${adPlatform?.name} - ${adType?.name} - $identifier"
      }
    }
  }

  // Records the first time the card is shown (logging its stat) and the first time it leaves after that.
  override fun setIsOnScreen(isOnScreen: Boolean) {
    if (isOnScreen && startTime == 0L) {
      startTime = System.currentTimeMillis()
      logStat?.let { Analytics.logStatEvent(it) }
    } else if (!isOnScreen && endTime == 0L && startTime > 0L) {
      endTime = System.currentTimeMillis()
    }
  }
}

/**
 * Placeholders extend AdCard but are excluded, so only cards backed by a real ad count.
 */
val Card.isProperAd: Boolean
  get() = this is AdCard && this !is AdsPlaceholder
