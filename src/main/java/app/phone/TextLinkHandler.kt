/*
 * Acts as one callback for clickable text and for height measurement. The text and handler fields
 * are cast to different types depending on kind, so a mismatched pairing throws
 * ClassCastException.
 */
package app.phone

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// kind 0 opens the "URL" annotation at a clicked offset; any other kind stores a measured height in dp.
class TextLinkHandler(
    private val kind: Int,
    private val text: Any,
    private val handler: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                val offset = value as Int
                // Only the first annotation covering the exact offset is used, so clicks outside
                // any URL span do nothing.
                val annotation = (text as AnnotatedString).getStringAnnotations("URL", offset, offset).firstOrNull()
                if(annotation != null) (handler as UriHandler).openUri(annotation.item)
            }
            else -> {
                val coords = value as LayoutCoordinates
                // Here text must be a Density, which converts the pixel height to dp.
                val height = with(text as Density) { coords.size.height.toDp() }.value
                (handler as MutableState<Dp>).value = Dp(height)
            }
        }
    }
}
