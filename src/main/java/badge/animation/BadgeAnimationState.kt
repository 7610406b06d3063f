/*
 * Immutable snapshot of what the streak badge shows, with defaults for each field.
 */
package badge.animation

import com.timehop.paywall.animation.AnimationState

data class BadgeAnimationState(
    val streakCount: Int = 0,
    val ribbonResUrl: String = "",
    val plusRibbonResUrl: String = "",
    val animationState: AnimationState = AnimationState.Idle,
    val badgeWidth: Int = 250
)
