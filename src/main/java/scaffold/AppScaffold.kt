/*
 * Wraps a screen in a Material Scaffold that owns one PhoneEntryState. The content is drawn with
 * that state, its snackbar host state feeds the scaffold's snackbar, and its loading flag overlays
 * a centred spinner.
 */
package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.dialog.PhoneEntryState

/** A screen's scaffold: its content, the snackbar messages over it and, while loading, a spinner. */
@Composable
fun AppScaffold(backgroundColor: Color, content: @Composable (PhoneEntryState) -> Unit) {
    // remember keeps one state across recompositions, so queued messages and the loading flag
    // survive while the scaffold stays composed.
    val state = remember { PhoneEntryState() }
    Scaffold(
        backgroundColor = backgroundColor,
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
    ) { padding ->
        Box(Modifier.fillMaxSize()) {
            content(state)
            if (state.loadingState.value) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
