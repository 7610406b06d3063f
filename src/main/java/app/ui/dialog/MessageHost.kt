/*
 * Holds the current message in observable Compose state; showMessage builds a PaywallMessage from
 * its arguments and replaces any earlier value, so composables reading messageState recompose with
 * it.
 */
package app.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class MessageHost {
    @JvmField val messageState: MutableState<PaywallMessage?> = mutableStateOf(null)

    fun showMessage(message: String, title: String? = null, leftAction: () -> Unit = {}, backgroundColor: Color = Color.Unspecified, subtitle: String? = null, rightAction: () -> Unit = {}) {
        messageState.value = PaywallMessage(
            message,
            title,
            leftAction,
            backgroundColor,
            subtitle,
            rightAction,
            true
        )
    }
}
