/*
 * Builds a modifier chain that paints a fixed opaque color in a rectangle behind the content, then
 * pads the content by the caption bar insets.
 */
package app.torterix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.captionBar
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

object BackgroundModifierFactory {
    /**
     * The background is applied before the inset padding, so the color also fills the area the
     * caption bar inset takes up.
     */
    @Composable
    fun conditional(modifier: Modifier) =
        modifier
            .background(color = Color(0xFF37342F.toInt()), shape = RectangleShape)
            .windowInsetsPadding(WindowInsets.captionBar)
}
