/*
 * Turns each paywall action into a coroutine launched in the view model's scope, so the work is
 * cancelled when the view model is cleared.
 */
package app.paywall

import androidx.lifecycle.viewModelScope
import com.timehop.paywall.PaywallAction
import com.timehop.paywall.PaywallEventCoroutine
import com.timehop.paywall.PaywallViewModel
import kotlinx.coroutines.launch

class PaywallStateListener(private val viewModel: PaywallViewModel) : (PaywallAction) -> Unit {
    override fun invoke(action: PaywallAction) {
        viewModel.viewModelScope.launch(block = PaywallEventCoroutine(action, viewModel))
    }
}
