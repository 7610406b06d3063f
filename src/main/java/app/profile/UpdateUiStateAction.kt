package app.profile

import com.timehop.settings.viewmodels.PhoneViewModel

// Resets the view model state to its default values.
class UpdateUiStateAction(
    private val viewModel: PhoneViewModel
) : () -> Unit {
    override fun invoke() {
        // This replaces the whole state at once rather than editing individual fields.
        viewModel.viewModelState.value = PhoneViewModel.UiState()
    }
}
