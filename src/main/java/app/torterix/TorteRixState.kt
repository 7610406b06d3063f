/*
 * Screen state whose defaults give an empty name and date, no membership and a default badge
 * animation state.
 */
package app.torterix

import badge.animation.BadgeAnimationState

import app.presentation.base.ViewState

data class TorteRixState(
    val userName: String = "",
    val hasMembership: Boolean = false,
    val joinedDate: String = "",
    val badgeAnimationState: BadgeAnimationState = BadgeAnimationState(),
) : ViewState
