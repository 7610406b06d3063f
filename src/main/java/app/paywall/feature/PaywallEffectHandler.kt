package app.paywall.feature

import androidx.compose.runtime.MutableState
import app.media.DraggableController
import com.timehop.ui.component.DraggableStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavControllerHolder

class PaywallEffectHandler(
    private val closeCallback: MutableState<(() -> Unit)?>,
    private val coroutineScope: CoroutineScope,
    private val statusState: MutableState<DraggableController<DraggableStatus>?>,
    private val navigator:  NavControllerHolder?
) {

    suspend fun handle(effect: PaywallFeaturesEffect) {
        when (effect) {

            PaywallFeaturesEffect.CloseEffect -> {
                closeCallback.value?.invoke()
            }

            PaywallFeaturesEffect.OpenFullPaywallEffect -> {
                // Cleared first so a later CloseEffect finds null and does nothing.
                closeCallback.value = null
                // Both launches run concurrently. The navigation waits 200 ms, so the close
                // animation starts first.
                coroutineScope.launch{
                    AnimateCloseCoroutine(statusState).run()
                }

                coroutineScope.launch{
                    OpenFullPaywallCoroutine(navigator).run()
                }
            }
        }
    }
}
