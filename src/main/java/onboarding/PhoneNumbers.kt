package onboarding

import app.onboarding.viewmodel.OnboardingUiState

/** The entered number with its country's calling code, digits only, such as "+15550100". */
fun fullPhoneNumber(state: OnboardingUiState): String = state.country.dialCode + state.number.filter(Char::isDigit)
