/*
 * Each call launches a PhoneViewModelJob, built from the view model and null, as a coroutine in
 * that view model's scope.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.timehop.settings.viewmodels.PhoneViewModel
import com.timehop.settings.viewmodels.PhoneViewModelJob
import kotlinx.coroutines.launch

class LaunchViewModelAction(
    private val viewModel: PhoneViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = PhoneViewModelJob(viewModel, null))
    }
}
