/*
 * Holds one map pin: its coordinates, title, optional text and category, creation time, icon URL
 * and optional tracking.
 */
package com.timehop.component

import com.timehop.component.metadata.Tracking

data class LocationMarker(
    val latitude: Double,
    val longitude: Double,
    val title: String,
    val text: String?,
    val created_at: Long,
    val category: String?,
    val category_icon_url: String,
    val analytics: Tracking?
)
