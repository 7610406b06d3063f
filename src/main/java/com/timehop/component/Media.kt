/*
 * A photo or video whose type comes from its data, not a fixed string; when it has a button, that
 * button becomes its action.
 */
package com.timehop.component

import com.timehop.component.metadata.Action
import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

/** A photo or a video. */
data class Media(
    override val type: String,
    override val metadata: Metadata,
    override val analytics: Tracking,
    @JvmField val url: String,
    @JvmField val caption: String?,
    override val actor: Actor?,
    @JvmField val buttonAction: Action.Button?,
) : Content(type, metadata, analytics, actor) {

    /**
     * A null buttonAction falls back to whatever Content gives, and that may be null as well.
     */
    override fun action(): Action? = buttonAction ?: super.action()
}
