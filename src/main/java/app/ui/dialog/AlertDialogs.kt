/*
 * Renders one alert dialog built from the message held by a MessageHost, plus a centered progress
 * card for Box layouts. The dialog appears while the host's message is non-null, and dismissing it
 * clears that message, so setting a new message is how the next dialog is shown.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.timehop.core.ui.R

/**
 * Shared UI bits for alert dialogs
 */
object AlertDialogs {

    /**
     * Nothing shows while messageState is null. Confirm calls onClick, while the dismiss button
     * and outside dismissal both call onDismiss; either way the message is then cleared. subtitle,
     * when set, replaces the default confirm label.
     */
    @Composable
    fun AlertDialogHost(dialogHostState: MessageHost) {
        dialogHostState.messageState.value?.run {
            // onDismiss runs before the message is cleared; this one lambda backs both the dismiss
            // button and the outside or back dismissal request.
            val dismiss = { onDismiss?.invoke(); dialogHostState.messageState.value = null }
            // Without a dismiss button the confirm label defaults to "OK", otherwise to "Cancel".
            val confirmText = subtitle ?: stringResource(
                id = if (title == null) android.R.string.ok
                else android.R.string.cancel
            )
            // title doubles as the dismiss button label; when it is null no dismiss button is
            // passed and the dialog shows only confirm.
            val dismissButton: (@Composable () -> Unit)? = title?.let { dismissText ->
                {
                    // Color.Unspecified means no override, so the theme's primary color is used.
                    val contentColor = if (dismissButtonColor == Color.Unspecified) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        dismissButtonColor
                    }
                    TextButton(
                        onClick = dismiss,
                        modifier = Modifier.testTag("alertDismiss"),
                        colors = ButtonDefaults.textButtonColors(contentColor = contentColor),
                    ) {
                        AlertTextButtonContent(dismissText)
                    }
                }
            }
            // The message text goes into the dialog's title slot; there is no separate body text.
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = {
                    TextButton(
                        onClick = HolderResetAction(this, dialogHostState),
                        modifier = Modifier.testTag("alertConfirm"),
                    ) {
                        AlertButtonText(confirmText)
                    }
                },
                dismissButton = dismissButton,
                title = {
                    Text(
                        message,
                        modifier = Modifier.testTag("alertMessage"),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                },
            )
        }
    }

    /**
     * Shows a spinner above a text label in a rounded, translucent card centered in the enclosing
     * Box; dividerColor tints the spinner and color tints the text.
     */
    @Composable
    fun BoxScope.LoadingIndicator(
        visible: Boolean,
        modifier: Modifier = Modifier,
        text: String = stringResource(R.string.working),
        background: Color = Color(-14409445).copy(alpha = 0.6f),
        color: Color = Color.White,
        dividerColor: Color = MaterialTheme.colorScheme.primary,
    ) {
        // When not visible nothing is emitted, so the card leaves the composition rather than
        // being hidden.
        if (visible) {
            // RoundedCornerShape(4) with an Int rounds each corner by 4 percent of the card's
            // size.
            Column(
                modifier = modifier
                    .align(Alignment.Center)
                    .background(background, RoundedCornerShape(4))
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(8.dp),
                    color = dividerColor,
                )
                Text(text, color = color)
            }
        }
    }
}
