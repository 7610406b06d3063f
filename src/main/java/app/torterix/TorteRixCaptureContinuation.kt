/*
 * Turns the graphics layer's recorded content into an Android bitmap and sends it to the view
 * model as a Share action.
 */
package app.torterix

import android.content.Context
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal class TorteRixCaptureContinuation(
    private val graphicsLayer: GraphicsLayer,
    private val context: Context,
    private val viewModelState: Lazy<TorteRixViewModel>,
) {
    suspend fun run() {
        // This capture suspends, so run must be called from a coroutine.
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        viewModelState.value.intent(
            TorteRixAction.Share(
                context,
                bitmap
            )
        )
    }
}
