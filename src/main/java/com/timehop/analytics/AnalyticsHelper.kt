/*
 * Ends the Embrace "day_load" moment; when cards are given, it attaches the total count and how
 * many come from the Photos source, otherwise it sends no properties.
 */
@file:JvmName("AnalyticsHelper")

package com.timehop.analytics

import com.timehop.component.Card
import com.timehop.data.Source

fun endEmbraceDayLoad(cards: List<Card>? = null) {
    val props = cards?.let { newCards ->
        val local = newCards.count { card -> card.component.metadata()?.let { metadata -> metadata.source == Source.Photos } == true }
        mapOf("local" to local, "total" to newCards.size)
    }

    Analytics.endEmbraceEvent("day_load", properties = props)
}
