/*
 * Actions the UI can dispatch: four argument-free singleton commands, plus Share, which carries a
 * Context and a bitmap that may be null.
 */
package app.torterix

import android.content.Context
import android.graphics.Bitmap

sealed interface TorteRixAction {
    data object Initialise : TorteRixAction
    data object PlayAnimation : TorteRixAction
    data object ReplayAnimation : TorteRixAction
    data object ResetAnimation : TorteRixAction
    data class Share(val context: Context, val bitmap: Bitmap?) : TorteRixAction
}
