/*
 * Computes adaptive banner sizes for Google ads, either a fixed 320dp portrait inline size from a
 * Context or an inline size fitted to a ViewGroup's current dimensions.
 */
@file:SuppressLint("VisibleForTests")

package com.timehop.advertising.google

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import app.ui.ViewUtils
import com.google.android.gms.ads.AdSize

fun Context.getValidSizes(): Array<AdSize> {
    return arrayOf(
        AdSize.getPortraitInlineAdaptiveBannerAdSize(this, 320)
    )
}

fun ViewGroup.getValidSizes(): AdSize {
    val displayMetrics = resources.displayMetrics
    val density = displayMetrics.density
    // Pixels to dp with truncation, e.g. 1080px at density 2.75 gives 392dp; an unmeasured view
    // yields 0.
    val widthInDP = (width / density).toInt()
    val heightInDP = (height / density).toInt()
    // Leave room for the status bar in the available height
    return AdSize.getInlineAdaptiveBannerAdSize(
        widthInDP,
        heightInDP - ViewUtils.getStatusBarHeight(context)
    )
}
