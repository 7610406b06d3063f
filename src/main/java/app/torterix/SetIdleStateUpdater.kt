package app.torterix

import com.timehop.paywall.animation.AnimationState

/**
 * Resets only the animation phase to Idle; streak and ribbon fields in the badge state are kept.
 */
class SetIdleStateUpdater : (TorteRixState) -> TorteRixState {
    override fun invoke(p1: TorteRixState): TorteRixState =
        p1.copy(
            badgeAnimationState = p1.badgeAnimationState.copy(animationState = AnimationState.Idle),
        )
}
