/*
 * Applies a ThemeInfo to a phone entry screen: a nonzero count is shown as a short snackbar
 * message, and enabled drives the loading flag; defaultErrorState gives the generic error.
 */
package ui.theme

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.ui.dialog.PhoneEntryState
import com.timehop.core.ui.R

@Composable
fun HandleStateChange(
    state: ThemeInfo,
    scaffold: PhoneEntryState
) {
    if (state.count != 0) {
        val messageText = stringResource(state.count)
        // Keyed only on the host state, so a changed message alone does not restart the effect.
        LaunchedEffect(scaffold.snackbarHostState) {
            scaffold.snackbarHostState.showSnackbar(messageText, duration = SnackbarDuration.Short)
        }
    }
    scaffold.loadingState.value = state.enabled
}

fun defaultErrorState(): ThemeInfo =
    ThemeInfo(
        enabled = false,
        count = R.string.generic_error_message,
        info = emptyMap(),
    )
