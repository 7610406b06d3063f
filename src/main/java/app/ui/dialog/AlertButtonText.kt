/*
 * Shows a dialog confirm label as plain Material 3 text.
 */
package app.ui.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AlertButtonText(text: String) {
    Text(text = text)
}
