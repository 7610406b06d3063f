/*
 * Collects the effect flow and hands every effect, in order, to one PaywallEffectHandler built
 * from the given close-callback holder, scope, drag-state holder and navigator.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.paywall.feature

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.timehop.ui.component.DraggableStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import androidx.navigation.NavController

class PaywallEffectCollector(private val flow: Flow<PaywallFeaturesEffect>,
                             private val closeCallback: MutableState<(() -> Unit)?> ,
                             private val coroutineScope: CoroutineScope,
                             private val statusState:  MutableState<AnchoredDraggableState<DraggableStatus>?>,
                             private val navigator: NavController?
) {

    suspend fun collectEffects() {
        val effect = PaywallEffectHandler(closeCallback , coroutineScope , statusState , navigator )
        // Suspends until the flow completes or the calling coroutine is cancelled; the next effect
        // waits for handle to return.
        flow.collect {
                effect.handle(it)
            }
    }
}
