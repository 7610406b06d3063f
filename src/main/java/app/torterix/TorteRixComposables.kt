/*
 * Holds the close icon and logo as fixed composable lambdas, so callers pass the same instances as
 * slot content.
 */
package app.torterix

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object TorteRixComposables {
    val closeIcon: @Composable () -> Unit = {
        CloseIconContent()
    }

    val logoAnimation: @Composable AnimatedVisibilityScope.() -> Unit = {
        TorteRixLogoContent()
    }
}
