/*
 * Holds two composable lambdas for showing snackbars: the host lambda renders a SnackbarHost for
 * the state it is given, and passes each snackbar through the shared snackbar lambda, which draws
 * it with square corners, a fixed background color and white text.
 */
package app.ui.dialog

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

internal object ComposableSingletons {
    val snackbarLambda: @Composable (SnackbarData) -> Unit = SnackbarLambda

    val actionLambda: @Composable (SnackbarHostState) -> Unit = ActionLambda
}

private val SnackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        shape = RectangleShape,
        backgroundColor = Color(-14409445),
        contentColor = Color.White,
    )
}

/**
 * Going through ComposableSingletons.snackbarLambda means host-shown snackbars get the same
 * styling as any other caller of that property.
 */
private val ActionLambda: @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(hostState = it, snackbar = ComposableSingletons.snackbarLambda)
}
