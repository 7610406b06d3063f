/*
 * Describes the background behind a share item. Each variant carries a drawable resource id, and
 * only CustomBackground adds a color tint, so callers get the tint only after matching that case.
 */
package taldavel

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

sealed interface ShareBackground {
    val drawable: Int

    data class CustomBackground(
        @DrawableRes override val drawable: Int,
        @ColorInt val tint: Int,
    ) : ShareBackground

    data class Base(
        @DrawableRes override val drawable: Int,
    ) : ShareBackground

    data class NoBackground(
        @DrawableRes override val drawable: Int,
    ) : ShareBackground
}
