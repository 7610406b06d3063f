package entitlementonboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.features.EntitlementStore
import com.timehop.data.EntitlementRequest
import com.timehop.features.EntitlementFlow
import com.timehop.paywall.animation.AnimationState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import state.OnboardingContentState
import state.PaywallUiState

/**
 * The entitlement onboarding after a purchase: sends the entitlement request to the backend and
 * plays the perks' reveal, then reports the onboarding finished.
 */
class EntitlementOnboardingViewModel(private val entitlementStore: EntitlementStore) : ViewModel() {
    val uiState = mutableStateOf(PaywallUiState())
    private val done = Channel<Unit>(Channel.CONFLATED)

    suspend fun startAnimation(flow: EntitlementFlow?, request: EntitlementRequest?) {
        // A failed request leaves the entitlement to the next sync; the animation still plays.
        request?.let { runCatching { entitlementStore.requestEntitlement(it) } }
        for (step in listOf(AnimationState.Focus, AnimationState.Expand)) {
            uiState.value = uiState.value.copy(content = OnboardingContentState(step))
            delay(STEP_MILLIS)
        }
        done.send(Unit)
    }

    /** Marks the onboarding finished once the animation reports its end. */
    suspend fun observeEvents() {
        done.receive()
        uiState.value = uiState.value.copy(finished = true)
    }

    private companion object {
        const val STEP_MILLIS = 1_500L
    }
}
