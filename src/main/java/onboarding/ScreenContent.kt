package onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.dialog.AlertDialogs.AlertDialogHost
import app.ui.dialog.AlertDialogs.LoadingIndicator
import app.ui.dialog.PhoneEntryState

/**
 * The scaffold of an onboarding screen: its snackbar host, the loading indicator over the content
 * and the alert host. The content gets the scaffold's state.
 */
@Composable
fun ScreenContent(content: @Composable (PhoneEntryState) -> Unit) {
    val scaffold = remember { PhoneEntryState() }
    Scaffold(scaffoldState = rememberScaffoldState(snackbarHostState = scaffold.snackbarHostState)) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            content(scaffold)
            LoadingIndicator(scaffold.loadingState.value)
        }
    }
    AlertDialogHost(scaffold.messageHost)
}
