/*
 * Base for memory components. Each open property backs the matching Component accessor, so a
 * subclass that overrides the properties, as Album does, changes what those accessors return.
 */
package com.timehop.component

import com.timehop.component.metadata.Action
import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

/** A memory the user can see and share: photos, videos, posts, check-ins. */
abstract class Content(
    open val type: String,
    open val metadata: Metadata?,
    open val analytics: Tracking?,
    open val actor: Actor?,
) : Component {

    /**
     * One shared action object, so every Content returns the same share Action unless a subclass
     * overrides action().
     */
    companion object {
        @JvmField
        val SHARE: Action = object : Action {
            override fun type(): String = "share"
        }
    }

    override fun type(): String = type
    override fun metadata(): Metadata? = metadata
    override fun analytics(): Tracking? = analytics
    override fun actor(): Actor? = actor
    override fun action(): Action? = SHARE

    fun isPrompt(): Boolean = type == "prompt"
}
