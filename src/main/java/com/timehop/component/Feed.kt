/*
 * A feed memory: content of type "feed" that carries a list of text posts, and the short
 * constructor starts it with no posts.
 */
package com.timehop.component

import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

data class Feed(
    override val metadata: Metadata,
    override val analytics: Tracking,
    val posts: List<Text>,
    override val actor: Actor?,
) : Content("feed", metadata, analytics, actor) {
    constructor(metadata: Metadata, analytics: Tracking, actor: Actor?) : this(metadata, analytics, listOf(), actor)
}
