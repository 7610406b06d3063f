/*
 * An album memory: a Content of type "album" holding its photos. The three-argument constructor
 * gives the same album with an empty photo list.
 */
package com.timehop.component

import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

data class Album(
    override val metadata: Metadata,
    override val analytics: Tracking,
    val photos: List<Media>,
    override val actor: Actor?,
) : Content("album", metadata, analytics, actor) {
    constructor(metadata: Metadata, analytics: Tracking, actor: Actor?) : this(metadata, analytics, listOf(), actor)
}
