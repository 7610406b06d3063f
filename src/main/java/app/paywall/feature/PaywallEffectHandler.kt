/*
 * Maps each paywall effect to an action: Close calls the held close callback, and OpenFullPaywall
 * drops that callback, then starts a close animation and a delayed navigation side by side.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.paywall.feature

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.timehop.ui.component.DraggableStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

class PaywallEffectHandler(
    private val closeCallback: MutableState<(() -> Unit)?>,
    private val coroutineScope: CoroutineScope,
    private val statusState: MutableState<AnchoredDraggableState<DraggableStatus>?>,
    private val navigator:  NavController?
) {

    suspend fun handle(effect: PaywallFeaturesEffect) {
        when (effect) {

            PaywallFeaturesEffect.Close -> {
                // Nothing runs when no callback is set, for example after OpenFullPaywall has
                // cleared it.
                closeCallback.value?.invoke()
            }

            PaywallFeaturesEffect.OpenFullPaywall -> {
                // Cleared before launching, so a later Close effect finds no callback and does
                // nothing.
                closeCallback.value = null
                // Both jobs start in the given scope, and handle returns without waiting for
                // either.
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
