package com.timehop

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.timehop.analytics.Analytics
import com.timehop.content.ContentSourceRepository
import com.timehop.content.ContentSourceViewModel
import com.timehop.data.Source
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import screen.StandInBackendTest

/** The 4.x sign-in pager, opened as the start command opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInScreenTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private var controller: ActivityController<PhoneLoginActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        runBlocking { app.appComponent.sessionManager.signOut() }
    }

    private fun page(recycler: RecyclerView, position: Int): View {
        idleUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the screen and sends a code to the number from its phone page. */
    private fun sendCode(number: String): PhoneLoginActivity {
        // Signing in logs a stat through analytics, which starts off the main thread.
        while (runCatching { Analytics.statDriver }.isFailure) Thread.sleep(10)
        controller = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        val screen = controller!!.get()
        val phonePage = page(screen.findViewById(R.id.recycler)!!, 0)
        phonePage.findViewById<EditText>(R.id.number_input)!!.setText(number)
        phonePage.findViewById<View>(R.id.send_code)!!.performClick()
        return screen
    }

    /** Sends a code to a new number; gives the screen and its code page. */
    private fun codePageFor(number: String) = sendCode(number).let { it to page(it.findViewById(R.id.recycler)!!, 1) }

    private fun newNumber() = "+1212555" + (1000 + System.nanoTime() % 9000)

    /** Enters on the code page the code the stand-in sent to a new number, as [typed] gives it, and confirms. */
    private fun confirmCode(typed: (String) -> String = { it }): PhoneLoginActivity {
        val number = newNumber()
        val (screen, codePage) = codePageFor(number)
        codePage.findViewById<EditText>(R.id.code_input)!!.setText(typed(backend.phoneCode(number)))
        codePage.findViewById<View>(R.id.confirm_code)!!.performClick()
        return screen
    }

    @Test
    fun theCodeSentToTheNumberSignsTheUserIn() {
        val screen = confirmCode()

        // The sign-in client stores the session through the main version's session manager.
        idleUntil {
            check(screen.onboardingViewModel.errorCode < 0) { "error ${screen.onboardingViewModel.errorCode}" }
            runBlocking { app.appComponent.sessionManager.getSession().first() }.userId > 0
        }
    }

    @Test
    fun onceSignedInThePagerMovesOnToThePhotoPages() {
        val screen = confirmCode()

        // The session is stored, the GDPR choices sent and the user refreshed: the photo pages follow.
        val model = screen.onboardingViewModel
        idleUntil {
            check(model.errorCode < 0) { "error ${model.errorCode}" }
            model.currentStep == 2
        }
        assertEquals(listOf("onboarding_photo_1", "onboarding_photo_2", "onboarding_photo_3"), model.pages.drop(2))
        val title = page(screen.findViewById(R.id.recycler)!!, 2).findViewById<TextView>(R.id.page_title)!!.text
        assertEquals(app.getString(R.string.dig_up_memories), title.toString())

        // Next on each photo page; past the last one onboarding ends in the sign-in screen.
        for (position in 2..4) {
            idleUntil { model.currentStep == position }
            page(screen.findViewById(R.id.recycler)!!, position).findViewById<View>(R.id.next_page)!!.performClick()
        }
        idleUntil { shadowOf(screen).nextStartedActivity?.component?.className == "com.timehop.LoginActivity" }
        assertTrue(screen.isFinishing)
    }

    /** Signed in, the pager's Google connect: Google sign-in's result gives the server auth code, which connects Google at the stand-in. */
    @Test
    fun googleConnectsWithTheSignInsServerAuthCode() {
        val screen = confirmCode()
        idleUntil { runBlocking { app.appComponent.sessionManager.getSession().first() }.userId > 0 }

        val connecting = ViewModelProvider(screen)[ContentSourceViewModel::class.java].connect(Source.Google, null, false, false).test()
        val signIn = shadowOf(screen).nextStartedActivityForResult
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, signIn.intent).setup().get()
        shadowOf(screen).receiveResult(signIn.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        connecting.assertComplete()
        idleUntil { runBlocking { app.appComponent.connectionRepository.fetchContentSources() }.first { it.name == Source.Google }.connected }
    }

    @Test
    fun aRefusedNumberSaysSoAndStaysOnThePhonePage() {
        // The stand-in refuses a number of fewer than seven digits.
        val screen = sendCode("12345")

        idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(app.getString(R.string.error_invalid_phone), message.toString())
        assertEquals(listOf("onboarding_enter_phone"), screen.onboardingViewModel.pages)
    }

    @Test
    fun aWrongCodeSignsNobodyInAndSaysSo() {
        confirmCode { it + "9" }

        idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(app.getString(R.string.error_code_1), message.toString())
        assertEquals(0, runBlocking { app.appComponent.sessionManager.getSession().first() }.userId)
    }

    @Test
    fun theScreenMadeAgainKeepsToTheSameDatabase() {
        fun db(screen: PhoneLoginActivity) = ContentSourceRepository::class.java.getDeclaredField("db")
            .apply { isAccessible = true }.get(screen.viewModelFactory.contentSourceRepo)
        controller = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        val first = db(controller!!.get())
        controller!!.recreate()
        assertSame(first, db(controller!!.get()))
    }
}
