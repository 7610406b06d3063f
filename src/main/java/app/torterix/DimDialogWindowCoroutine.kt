/*
 * Sets the dim amount of the window of the hosting dialog to 0.8, and does nothing when the parent
 * or its window is null.
 */
package app.torterix

import android.view.ViewParent
import androidx.compose.ui.window.DialogWindowProvider

class DimDialogWindowCoroutine(
    private val parent: ViewParent?,
) {
    fun dim() {
        ((parent as DialogWindowProvider?)?.window)?.setDimAmount(0.8f)
    }
}
