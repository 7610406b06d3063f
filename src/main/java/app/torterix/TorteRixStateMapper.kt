/*
 * Builds a fresh TorteRixState from the latest user, membership and streak data. userName,
 * hasMembership and joinedDate are recomputed each time. In the badge state only streakCount and
 * the two ribbon URLs are replaced, so an animationState set by the animation functions carries
 * over.
 */
package app.torterix

import app.component.data.fallbackDayFormatter
import app.membership.isTrialOrAbove
import com.timehop.data.User
import com.timehop.features.MembershipOption
import java.util.Date
import java.util.concurrent.TimeUnit
import streak.CombinedUserStreakData

/**
 * A lambda that maps the previous state to a new state.
 */
class TorteRixStateMapper(
    private val user: User,
    private val membership: MembershipOption?,
    private val mapper: TorteRixMapper,
    private val streakData: CombinedUserStreakData,
) : (TorteRixState) -> TorteRixState {
    override fun invoke(previous: TorteRixState): TorteRixState {
        // A missing full name becomes an empty string, not null.
        val userName = user.fullName ?: ""
        // A null membership counts as having no membership.
        val hasMembership = membership?.isTrialOrAbove() ?: false

        val dateFormatter = fallbackDayFormatter.value
        // createdAt is stored in seconds
        val createdAt = Date(TimeUnit.SECONDS.toMillis(user.createdAt))
        val startDate = dateFormatter.format(createdAt)

        // Both ribbon fields receive the same userBadge value.
        val badgeAnimationState =
            previous.badgeAnimationState.copy(
                streakCount = streakData.streakCount,
                ribbonResUrl = streakData.userBadge,
                plusRibbonResUrl = streakData.userBadge,
            )

        return TorteRixState(
            userName = userName,
            hasMembership = hasMembership,
            joinedDate = startDate,
            badgeAnimationState = badgeAnimationState,
        )
    }
}
