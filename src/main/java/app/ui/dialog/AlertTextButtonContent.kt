/*
 * Renders a dialog dismiss button's label as plain Material 3 text.
 */
package app.ui.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AlertTextButtonContent(text: String) {
        Text(text)
}
