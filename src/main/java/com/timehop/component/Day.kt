package com.timehop.component

/**
 * A day as the days table keeps it: its key (the day hash), the intro's title and subtitle, and
 * the outro's text, image and streak.
 */
data class Day(
    @JvmField val key: String,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val text: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val streakText: String? = null,
    @JvmField val streakCount: Int? = null,
) {
    companion object {
        /** The day's row from its intro and outro, where the day has them. */
        @JvmStatic
        fun of(key: String, components: List<Component>): Day {
            val intro = components.filterIsInstance<Intro>().firstOrNull()
            val outro = components.filterIsInstance<Outro>().firstOrNull()
            return Day(key, intro?.title, intro?.subtitle, outro?.text, outro?.imageUrl, outro?.streak?.text, outro?.streak?.count)
        }
    }
}
