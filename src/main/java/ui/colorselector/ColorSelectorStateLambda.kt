/*
 * Kind 0 casts target to a MutableState, writes the argument into it and returns Unit. Any other
 * kind ignores the argument and builds a PaywallFeaturesState around target as an
 * EntitlementIconData. A target of the wrong type throws ClassCastException.
 */
package ui.colorselector

import androidx.compose.runtime.MutableState
import app.paywall.feature.PaywallFeaturesState
import com.timehop.paywall.EntitlementIconData

// Shared body of two single-argument callbacks, selected by kind.
class ColorSelectorStateLambda(
    private val kind: Int,
    private val target: Any,
) : (Any) -> Any {

    override fun invoke(arg: Any): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val state = target as MutableState<Any?>
            state.value = arg
            Unit
        }
        else -> {
            val current = target as EntitlementIconData
            // With entries A, B and C and target B, the side list is A and C, in random order.
            val others = EntitlementIconData.entries.filter { it != current }.toMutableList()
            others.shuffle()
            PaywallFeaturesState(
                mainEntitlementIconData = current,
                sideEntitlementIconData = others,
            )
        }
    }
}
