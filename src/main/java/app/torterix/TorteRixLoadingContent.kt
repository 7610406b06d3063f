/*
 * Shows a loading indicator centred in the enclosing Box, so it must be called from a BoxScope.
 */
package app.torterix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.ui.components.LoadingIndicator

class TorteRixLoadingContent {
    @Composable
    fun BoxScope.Content() {
        LoadingIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
