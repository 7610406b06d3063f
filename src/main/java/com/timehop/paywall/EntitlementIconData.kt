package com.timehop.paywall

import androidx.compose.ui.graphics.Color
import com.timehop.R

/** An entitlement as the paywall shows it: its icon and colour, its name and what it gives. */
enum class EntitlementIconData(
    val iconResId: Int,
    val color: Color,
    val featureTitle: Int,
    val featureDescription: Int,
    val descriptionResId: Int,
) {
    NoAds(R.drawable.ic_no_ads, Color(0xFF14B6EF), R.string.feature_no_ads, R.string.feature_no_ads_description, R.string.perk_no_ads),
    RalnoLin(R.drawable.ic_streak_pause, Color(0xFFD86FA3), R.string.feature_streak_pause, R.string.feature_streak_pause_description, R.string.perk_streak_pause),
    ProThemes(R.drawable.ic_pro_themes, Color(0xFF8A6FD8), R.string.feature_pro_themes, R.string.feature_pro_themes_description, R.string.perk_pro_themes),
}
