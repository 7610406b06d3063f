@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.paywall.feature

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.timehop.ui.component.DraggableStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opening the full paywall replaces the primer, so back from it leaves the paywall. */
class OpenFullPaywallCallback(private val navController: NavController?) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        navController?.graph?.let { options.popUpTo(it.startDestinationId) { inclusive = true } }
    }
}

/** The close icon: runs the sheet's close callback, if it still has one. */
class CloseClick(private val closeCallbackState: MutableState<(() -> Unit)?>) : () -> Unit {
    override fun invoke() {
        closeCallbackState.value?.invoke()
    }
}

/** "Learn more": asks for the full paywall. */
class LearnMoreClick(private val onAction: (PaywallFeaturesAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(PaywallFeaturesAction.OpenFullPaywall)
}

/** The sheet's close: slides the sheet off, then runs this callback (if any). */
fun (() -> Unit)?.toClickCallback(
    scope: CoroutineScope,
    statusState: MutableState<AnchoredDraggableState<DraggableStatus>?>,
): () -> Unit = {
    scope.launch {
        AnimateCloseCoroutine(statusState).run()
        this@toClickCallback?.invoke()
    }
}
