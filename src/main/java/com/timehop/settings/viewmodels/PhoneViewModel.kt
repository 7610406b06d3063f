package com.timehop.settings.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.data.Country
import app.onboarding.viewmodel.OnboardingUiState
import app.onboarding.viewmodel.defaultCountry
import app.profile.LaunchViewModelAction
import app.profile.UpdateUiStateAction
import com.timehop.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import onboarding.fullPhoneNumber
import kotlin.coroutines.Continuation

/**
 * The change-phone screens (PhoneScreens): the number entered, the code sent to it by text
 * message, sending it again, and going back to a wrong number. The host links the confirmed number.
 */
class PhoneViewModel(private val sessionManager: SessionManager) : ViewModel() {
    data class UiState(
        val country: Country = defaultCountry(),
        val phone: String = "",
        /** The full number the code was sent to; empty until a code is sent. */
        val phoneToConfirm: String = "",
    )

    val viewModelState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> get() = viewModelState

    /** Sends a code to the number; once it is sent, the number awaits its code. */
    fun verifyPhone(country: Country, phone: String) {
        viewModelState.value = viewModelState.value.copy(country = country, phone = phone)
        viewModelScope.launch { sendCode(fullPhoneNumber(OnboardingUiState(country, phone))) }
    }

    fun resendSms() = LaunchViewModelAction(this)()

    fun wrongNumber() = UpdateUiStateAction(this)()

    internal suspend fun sendCode(number: String) {
        val sent = runCatching { sessionManager.verifyPhone(number) }.getOrNull()?.isSuccessful == true
        if (sent) viewModelState.value = viewModelState.value.copy(phoneToConfirm = number)
    }
}

/** The resend: the code goes again to the number awaiting it. */
class PhoneViewModelJob(
    private val viewModel: PhoneViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendCode(viewModel.uiState.value.phoneToConfirm)
}
