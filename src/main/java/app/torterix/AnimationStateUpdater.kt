package app.torterix

import androidx.compose.runtime.MutableState
import com.timehop.paywall.animation.AnimationState

class AnimationStateUpdater(
    private val value: Any,
    private val type: Int,
) : (Any?) -> Any? {
    /**
     * Type 0 reads value as an AnimationState and arg as a TorteRixState.
     */
    override fun invoke(arg: Any?): Any? = when (type) {
        0 -> {
            // Both casts throw ClassCastException if value or arg has another type.
            val state = arg as TorteRixState
            val animationState = value as AnimationState
            state.copy(
                badgeAnimationState = state.badgeAnimationState.copy(animationState = animationState),
            )
        }

        else -> {
            val userName = arg as String
            (value as MutableState<String>).value = userName
        }
    }
}
