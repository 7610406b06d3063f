package app.ui.dialog

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** What a screen's scaffold shows over its content: snackbar messages and the loading indicator. */
class PhoneEntryState(
    val snackbarHostState: SnackbarHostState = SnackbarHostState(),
    val loadingState: MutableState<Boolean> = mutableStateOf(false),
)
