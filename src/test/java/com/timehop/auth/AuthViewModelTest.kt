package com.timehop.auth

import screen.StandInBackendTest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.component.data.fetchUserCoroutine
import app.component.data.sessionStore
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.timehop.TimehopApplication
import com.timehop.data.AuthType
import com.timehop.data.Credentials
import com.timehop.data.Resource
import com.timehop.data.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Re-authentication of a signed-in phone user, as the settings screens ask for it, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /**
     * Fails with "timed out" after 30 s; the condition is checked before each round.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPhoneUserReauthenticatesWithTheCodeSentAndIsRefusedAWrongOne() {
        val number = "+12015550123"
        val sessions = app.appComponent.sessionManager
        runBlocking {
            // Clears any stored session so the sign-up starts from none.
            app.sessionStore.updateData { UserSession() }
            sessions.verifyPhone(number)
            sessions.signUp(Credentials.PhoneNumber(number, backend.phoneCode(number)), AuthType.SignUp)
            // The profile, as the app's next refresh would fetch it.
            app.appComponent.dataManager.fetchUserCoroutine()
        }
        // Built as the settings screens get it, by the app's view model factory.
        val model = app.appComponent.viewModelFactoryProvider.get().create(AuthViewModel::class.java)
        val states = mutableListOf<AuthViewModel.State>()
        model.authenticationState.observeForever { states += it }

        model.authenticate()
        waitFor { states.last() == AuthViewModel.State.NEEDS_AUTHENTICATION_PHONE }
        model.setPhoneNumber(PhoneNumberUtil.getInstance().parse(number, "US"))
        // Observing keeps the live data active, so its value updates while the test waits on it.
        model.verifiedPhoneNumber.observeForever {}
        model.verifyPhoneNumber()
        waitFor { model.verifiedPhoneNumber.value?.status == Resource.Status.SUCCESS }

        val code = backend.phoneCode(number)
        // A code sure to differ from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        model.loginWithPhone(if (code == "000000") "111111" else "000000")
        waitFor { states.last() == AuthViewModel.State.INVALID_AUTHENTICATION }
        model.loginWithPhone(code)
        waitFor { states.last() == AuthViewModel.State.AUTHENTICATED }
        assertEquals(AuthViewModel.State.AUTHENTICATED, states.last())
    }
}
