/*
 * Builds a single Text component whose body is the sections' texts joined with a blank line
 * between them.
 */
@file:JvmName("Components")
@file:JvmMultifileClass

package com.timehop.component

import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

fun longText(
    type: String,
    metadata: Metadata,
    analytics: Tracking,
    actor: Actor?,
    elements: List<Section>,
): Text = Text(type, metadata, analytics, actor, elements.joinToString("\n\n") { it.text })
