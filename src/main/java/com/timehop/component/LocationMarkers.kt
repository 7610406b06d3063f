/*
 * Wraps a list of map pins as content of type location_markers, handing metadata, analytics and
 * actor to Content.
 */
package com.timehop.component

import com.timehop.component.metadata.Action
import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

data class LocationMarkers(
    override var metadata: Metadata,
    override var analytics: Tracking,
    override var actor: Actor?,
    val markers: List<LocationMarker>
) : Content("location_markers", metadata, analytics, actor) {
    /**
     * These markers carry no action.
     */
    override fun action(): Action? = null
}
