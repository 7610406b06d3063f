package com.timehop.advertising

import android.content.Context
import android.view.View

/**
 * destroy defaults to a no-op, so implementations holding no resources need not override it.
 */
interface ThirdPartyAd {
  /**
   * Returns the ad view, which can be added to the card widget.
   */
  suspend fun loadAdd(context: Context, adId: String?): View?
  fun destroy() {}
}
