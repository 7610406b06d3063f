package app.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The scroll position of a settings page, kept across recompositions. */
@Composable
fun rememberScrollHost(): ScrollState = rememberScrollState()

/** Scrolls the page vertically with the given state. */
fun Modifier.scrollHost(state: ScrollState): Modifier = verticalScroll(state)
