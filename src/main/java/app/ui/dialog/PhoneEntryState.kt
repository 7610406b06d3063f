package app.ui.dialog

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** What a screen's scaffold shows over its content: snackbar messages, the loading indicator and
 * alert messages. */
class PhoneEntryState(
    val snackbarHostState: SnackbarHostState = SnackbarHostState(),
    val loadingState: MutableState<Boolean> = mutableStateOf(false),
    val messageHost: MessageHost = MessageHost(),
)
