package layouts

import com.timehop.advertising.R

/** The layout a card is shown in, by its component's type. */
object ComponentLayouts {
    /** Sponsored posts have their own card; any other ad unit the app draws itself is a dynamic card. */
    fun layoutIdFor(type: String): Int = when (type) {
        "sponsored_image", "sponsored_video" -> R.layout.component_sponsored
        else -> R.layout.component_dynamic
    }
}
