package com.timehop.component

/** Which of a day's media the widget passes over when it has another to show. */
object MediaFilter {
    /** A reblog is someone else's post the user passed on, not a memory of their own. */
    @JvmStatic
    fun isExcluded(media: Media): Boolean = media.metadata.isReblog
}
