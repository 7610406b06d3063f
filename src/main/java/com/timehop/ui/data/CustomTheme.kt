package com.timehop.ui.data

import app.membership.isTrialOrAbove
import com.timehop.core.ui.R
import com.timehop.features.MembershipOption

/**
 * The app's custom themes. Stored by ordinal (CustomThemeSerializer), so the order stays as is.
 *
 * @property resourceResId for [ResourceType.Color] an ARGB colour, for [ResourceType.Image] a
 * drawable id, for [ResourceType.System] unused.
 */
enum class CustomTheme(
    val stringResId: Int,
    val resourceType: ResourceType,
    val resourceResId: Int,
    val isPaid: Boolean = false,
) {
    Auto(R.string.theme_auto, ResourceType.System, 0),
    Light(R.string.theme_light, ResourceType.Color, 0xFFFBCF27.toInt()),
    Dark(R.string.theme_dark, ResourceType.Color, 0xFF002435.toInt()),
    Wade(R.string.theme_wade, ResourceType.Image, R.drawable.theme_wade, isPaid = true),
    Abe(R.string.theme_abe, ResourceType.Image, R.drawable.theme_abe, isPaid = true),
    Space(R.string.theme_space, ResourceType.Image, R.drawable.theme_space, isPaid = true),
    ;

    /**
     * A paid theme without a trial or subscription shows as Auto; the choice itself is kept.
     */
    fun shownFor(membership: MembershipOption): CustomTheme =
        if (isPaid && !membership.isTrialOrAbove()) Auto else this

    enum class ResourceType { System, Color, Image }
}
