package app.onboarding.viewmodel

import app.component.data.Country
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.timehop.data.Source
import java.util.Locale

/** A step of the onboarding flow; routeFor gives its navigation route. */
sealed interface OnboardingRoute

/** The first screen: sign up, or log in. */
data object LoginRoute : OnboardingRoute

/** The welcome before a new account's phone number. */
data object WelcomeRoute : OnboardingRoute

/** The terms of service or privacy policy; the route carries the GdprType ordinal. */
data object WebViewRoute : OnboardingRoute

/** The ways to log in to an existing account. */
data object AuthRoute : OnboardingRoute

data class PhoneEntryRoute(val fromPhoneLogin: Boolean) : OnboardingRoute

data class OtpRoute(val fromPhoneLogin: Boolean) : OnboardingRoute

/** The screen that connects one content source. */
data class SourceRoute(val source: Source) : OnboardingRoute

data object CompleteRoute : OnboardingRoute

/**
 * Routes are " - "-separated: the last part names the screen, the rest the event that an error on
 * it logs.
 */
fun routeFor(route: OnboardingRoute): String = when (route) {
    LoginRoute -> "Onboarding - Start"
    WelcomeRoute -> "Auth - Sign Up - Welcome"
    WebViewRoute -> "Onboarding - Web View/{web_view_type}"
    AuthRoute -> "Auth - Login - Options"
    is PhoneEntryRoute -> if (route.fromPhoneLogin) "Auth - Login - Phone" else "Auth - Phone"
    is OtpRoute -> if (route.fromPhoneLogin) "Auth - Login - Code" else "Auth - Code"
    is SourceRoute -> "Connect - ${route.source.name}"
    CompleteRoute -> "Onboarding - Complete"
}

fun routeForSource(source: Source): String = routeFor(SourceRoute(source))

/**
 * The phone number being entered: its country, the number, and whether the code has been sent to
 * it.
 */
data class OnboardingUiState(
    val country: Country = defaultCountry(),
    val number: String = "",
    val submitted: Boolean = false,
)

/** The device's country, or the US when the device names none. */
fun defaultCountry(): Country {
    val region = Locale.getDefault().country.ifEmpty { "US" }
    return Country(region, PhoneNumberUtil.getInstance().getCountryCodeForRegion(region))
}
