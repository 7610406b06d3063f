package app.profile

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.timehop.settings.LocalColorSchemeKey

/**
 * invoke lets callers write ContentColorModifier(modifier) like a function; it must be called
 * during composition.
 */
object ContentColorModifier {
    /**
     * Compose modifier that applies the background color from the
     * LocalColorSchemeKey composition local.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Reads the nearest provided scheme, so callers recompose when that scheme changes.
        val cscheme = LocalColorSchemeKey.current
        return modifier.background(color = cscheme.background(), shape = RectangleShape)
    }
}
