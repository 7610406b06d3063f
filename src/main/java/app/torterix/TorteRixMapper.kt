package app.torterix

import app.presentation.base.BaseStateMapper
import com.timehop.data.User
import com.timehop.features.MembershipOption
import com.timehop.paywall.animation.AnimationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import streak.CombinedUserStreakData

/**
 * Functions that map actions dispatched from the UI to a new state (via [BaseStateMapper.updateState]).
 */
class TorteRixMapper(
    val userStreakDataFlow: Flow<CombinedUserStreakData>,
    val membershipFlow: Flow<MembershipOption?>,
    val userFlow: Flow<User>,
) : BaseStateMapper<TorteRixState>() {
    override fun createState(): TorteRixState = TorteRixState()

    /**
     * Focus follows after 200 ms and Expand 3000 ms later, so Expand lands 3.2 s after the call.
     */
    suspend fun playAnimation() {
        delay(200)
        updateState { AnimationStateUpdater(AnimationState.Focus, 0)(it) as TorteRixState }
        delay(3000)
        updateState { AnimationStateUpdater(AnimationState.Expand, 0)(it) as TorteRixState }
    }

    /** Maps the streak, membership and user into the state as each of them changes. */
    suspend fun initialise() = InitialiseCollector(this).collect()

    suspend fun replayAnimation() {
        // Replays only from Expand: Idle, then 200 ms, then playAnimation, so Expand returns 3.4 s
        // later.
        if (stateFlow.value.badgeAnimationState.animationState == AnimationState.Expand) {
            updateState(SetIdleStateUpdater())
            delay(timeMillis = 200)
            playAnimation()
        }
    }
}
