package state

import com.timehop.paywall.animation.AnimationState

/** The entitlement onboarding's state: where its animation is, and whether it has ended. */
data class PaywallUiState(
    val content: OnboardingContentState = OnboardingContentState(),
    val finished: Boolean = false,
)

data class OnboardingContentState(val animationState: AnimationState = AnimationState.Idle)
