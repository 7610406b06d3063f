/*
 * A state transform that resets the badge animation to Idle and copies every other field
 * unchanged.
 */
package app.torterix

import com.timehop.paywall.animation.AnimationState

class SetIdleStateUpdater : (TorteRixState) -> TorteRixState {
    override fun invoke(state: TorteRixState): TorteRixState =
        state.copy(
            badgeAnimationState = state.badgeAnimationState.copy(animationState = AnimationState.Idle),
        )
}
