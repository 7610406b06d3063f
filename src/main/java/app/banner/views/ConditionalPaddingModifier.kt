/*
 * Adds 8 dp of vertical padding to a modifier; TimeSkipBannerContent passes it to conditional
 * together with its visible flag.
 */
package app.banner.views

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val ConditionalPaddingModifier: @Composable Modifier.() -> Modifier = {
    padding(vertical = 8.dp)
}
