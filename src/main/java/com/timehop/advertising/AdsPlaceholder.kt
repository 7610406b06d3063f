/*
 * Ad card shown in place of a loaded ad, using the dynamic layout and the unit's palette.
 */
package com.timehop.advertising

import com.timehop.component.AdUnit
import com.timehop.component.Banner

/**
 * A given title replaces the banner title but keeps the unit's subtitle.
 */
class AdsPlaceholder(
    override val adUnit: AdUnit,
    title: String? = null,
) :
    AdCard(
        layoutId = R.layout.component_dynamic,
        component = adUnit,
        banner = if (title != null) Banner(title, adUnit.banner.subtitle) else adUnit.banner,
        palette = adUnit.colorPalette,
    ) {
  /**
   * Placeholders never inflate the debug ad-type banner.
   */
  override val showAdType: Boolean = false
}
