/*
 * Passes the context and a non-null bitmap to the view model's share helper, and does not suspend.
 */
package app.torterix

import android.content.Context
import android.graphics.Bitmap

internal class TorteRixSaveContinuation(
    private val viewModel: TorteRixViewModel,
    private val context: Context,
    private val bitmap: Bitmap,
) {
    fun run() {
        viewModel.shareImageUtils.shareImage(context, bitmap)
    }
}
