package app.torterix

import androidx.compose.runtime.MutableState
import com.timehop.paywall.animation.AnimationState

class AnimationStateUpdater(
    private val value: Any,
    private val type: Int,
) : (Any?) -> Any? {
    /**
     * Type 0 reads value as an AnimationState and p1 as a TorteRixState.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // Both casts throw ClassCastException if value or p1 has another type.
            val state = p1 as TorteRixState
            val animationState = value as AnimationState
            state.copy(
                badgeAnimationState = state.badgeAnimationState.copy(animationState = animationState),
            )
        }

        else -> {
            val userName = p1 as String
            val updatedUserName = (value as MutableState<String>)
            updatedUserName.value = userName
        }
    }
}
