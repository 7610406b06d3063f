/*
 * Packs three one-argument functions into one class, chosen by kind. Kind 0 writes the argument
 * into a MutableState. Kind 1 ignores the argument and returns the activity's transition. Any
 * other kind returns a PaywallUiState copy whose content carries the target as its animation
 * state.
 */
package app.ui.dialog

import androidx.compose.runtime.MutableState
import com.timehop.paywall.PaywallActivity
import com.timehop.paywall.animation.AnimationState
import state.PaywallUiState

// Single-argument callbacks sharing one class; [kind] selects which one runs against [target].
class PaywallStateLambda(val target: Any, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Returns Unit so the setter fits the (Any?) -> Any? shape.
        0 -> {
            (target as MutableState<Any?>).value = arg
            Unit
        }
        1 -> (target as PaywallActivity).transition
        else -> {
            // A target or argument of a different type fails these casts with ClassCastException.
            val state = arg as PaywallUiState
            val animationState = target as AnimationState
            state.copy(content = state.content.copy(animationState = animationState))
        }
    }
}
