/*
 * Holds a text content item and passes through the parent's action, except for items whose type is
 * long_text.
 */
package com.timehop.component

import com.timehop.component.metadata.Action
import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

data class Text(
  override val type: String,
  override val metadata: Metadata,
  override val analytics: Tracking,
  override val actor: Actor?,
  val text: String,
) : Content(type, metadata, analytics, actor) {

  override fun action(): Action? {
    // For type "long_text" the action is always null; any other type returns the inherited action
    // unchanged, null included.
    return super.action()?.takeIf { type != "long_text" }
  }
}
