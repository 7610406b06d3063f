/*
 * Both the single button and an outside dismissal call onDismiss, so the caller hides the dialog
 * by leaving it out of the composition.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A message with one button that closes it. */
@Composable
fun InfoDialog(title: String, message: String, confirmText: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(confirmText) } },
        title = { Text(title) },
        text = { Text(message) },
    )
}
