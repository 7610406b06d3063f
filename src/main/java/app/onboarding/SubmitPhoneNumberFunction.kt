/*
 * Callback taking a code string: it pairs the code with the full number built from the current
 * phoneState and submits the pair as phone credentials.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import com.timehop.data.Credentials
import com.timehop.data.SyncState
import kotlinx.coroutines.launch
import onboarding.fullPhoneNumber
import onboarding.viewmodel.OnboardingViewModel

internal class SubmitPhoneNumberFunction(private val viewModel: OnboardingViewModel):
    (
    String
) ->Unit  {
    override fun invoke(code: String) {
        val number = Credentials.PhoneNumber(fullPhoneNumber(viewModel.phoneState.value), code)
        // A Completed sync state creates an account inside a viewModelScope coroutine; any other
        // state calls signIn directly without launching one.
        if (viewModel.syncState.value == SyncState.Completed) {
            viewModel.viewModelScope.launch {
                viewModel.createAccount(number)
            }
        } else {
            viewModel.signIn(number)
        }
    }
}
