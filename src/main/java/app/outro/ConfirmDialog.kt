/*
 * Shows a confirmation alert inside the app's themed scaffold, calling confirm from the confirm
 * button and dismiss from both the dismiss button and any dismiss request, such as a tap outside
 * the dialog.
 */
package app.outro

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import ui.theme2.AppTheme

@Composable
fun ConfirmDialog(confirm: () -> Unit, dismiss: () -> Unit) {
    AppTheme.themedScaffold {
        AlertDialog(
            onDismissRequest = { dismiss() },
            confirmButton = {
                Button(
                    onClick = { confirm() }
                ) {

                }
            },
            dismissButton = {
                Button(
                    onClick = { dismiss() }
                ) {

                }
            },
            title = {

            },
        )
    }
}
