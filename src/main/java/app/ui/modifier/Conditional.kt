package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** This modifier, followed by [ifTrue] when [condition] holds, else by [ifFalse] if one is given. */
@Composable
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: @Composable Modifier.() -> Modifier,
    ifFalse: (@Composable Modifier.() -> Modifier)? = null,
): Modifier = if (condition) ifTrue() else ifFalse?.invoke(this) ?: this

/** Clickable only while [enabled]. */
fun Modifier.clickableWhen(enabled: Boolean, onClick: () -> Unit): Modifier =
    if (enabled) clickable(onClick = onClick) else this
