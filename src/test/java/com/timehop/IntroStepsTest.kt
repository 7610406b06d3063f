package com.timehop

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.timehop.analytics.Analytics
import com.timehop.data.ObjectStore
import com.timehop.data.model.v2.LoginState
import com.timehop.mixpanel.CompletedSignupMixpanelEvent.Status
import com.timehop.data.api.ContentSourceClient
import com.timehop.data.model.v2.AndroidSource
import com.timehop.ui.fragment.intro.IntroConfirmPhoneFragment
import com.timehop.ui.fragment.intro.IntroFoursquareDropboxFragment
import com.timehop.ui.fragment.intro.IntroInstagramFragment
import com.timehop.ui.fragment.intro.IntroLocalFragment
import com.timehop.ui.fragment.intro.IntroSplashFragment
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import screen.SignIn
import screen.StandInBackendTest

/** The 3.x intro steps, each attached to their host, the sign-in pager, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class IntroStepsTest : StandInBackendTest() {
    /**
     * Null until openHost runs, so close skips teardown for a test that never opened the activity.
     */
    private var controller: ActivityController<PhoneLoginActivity>? = null
    private lateinit var screen: PhoneLoginActivity
    private lateinit var loginState: ObjectStore<LoginState>

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    /**
     * Set only by signIn. close signs out only when it is set, so tests without an account leave
     * the session alone.
     */
    private var token: String? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        if (token != null) {
            // Both sessions are cleared, the older graph's and the session manager's, because
            // signIn signs in for both.
            app.setSession(null, null)
            runBlocking { app.appComponent.sessionManager.signOut() }
        }
    }

    /** A new user, signed in for the 3.x graph's service too. */
    private fun signIn() {
        // nanoTime makes each test's email distinct, so each sign-up creates a fresh user.
        val email = "intro-${System.nanoTime()}@mail.example"
        SignIn.signUp(app, email)
        SignIn.alsoForOlderScreens(app, email)
        // sources sends this token as auth_token.
        token = runBlocking { app.appComponent.sessionManager.getSession().first() }.authToken
    }

    /** The backend's answer for the user's sources or a source, or a source's connection set on it (as its connect page does). */
    private fun sources(source: String? = null, connected: Boolean? = null): String {
        // With no source this is content_sources; with one it is content_sources/<source>. For
        // example, sources("instagram") asks for content_sources/instagram?auth_token=<token>.
        val url = backend.url() + "content_sources" + (source?.let { "/$it" } ?: "") + "?auth_token=$token"
        val request = Request.Builder().url(url)
        // A request is a PATCH with a connected=true or connected=false form field only when
        // connected is given. Otherwise it is a GET.
        if (connected != null) request.patch(FormBody.Builder().add("connected", "$connected").build())
        // use closes the response once its body has been read in full.
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** Opens the pager on the second of three pages (so a step can move it either way) with the stored sign-in state. */
    private fun openHost(state: LoginState) {
        // Loops until reading Analytics.statDriver stops throwing, and only then builds the
        // activity.
        while (runCatching { Analytics.statDriver }.isFailure) Thread.sleep(10)
        controller = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        screen = controller!!.get()
        // Two added pages make three in all. nextStep moves to index 1, so a step can go back to 0
        // or forward to 2, which are the steps the tests assert.
        screen.onboardingViewModel.pages.addAll(listOf("onboarding_enter_code", "onboarding_facebook"))
        screen.nextStep()
        // The steps' store, as the 3.x graph gives it to them.
        val probe = IntroSplashFragment()
        screen.activityComponent.inject(probe)
        // A throwaway splash fragment is injected only so reflection can read its private
        // loginStateStore, the store the graph hands to the steps.
        @Suppress("UNCHECKED_CAST")
        loginState = IntroSplashFragment::class.java.getDeclaredField("loginStateStore")
            .apply { isAccessible = true }.get(probe) as ObjectStore<LoginState>
        // Written before any step is attached, so the step reads this state when it starts.
        loginState.set(state)
    }

    private fun attach(step: Fragment): View {
        // commitNow adds the step right away. Idling the main looper then runs what it posted
        // while starting, before the test touches its views.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return step.requireView()
    }

    /**
     * The number is parsed as a US number, and null leaves it unset. returningUser starts false so
     * the splash test can see it change.
     */
    private fun state(number: String?, codeSent: Boolean) = LoginState.builder()
        .phoneNumber(number?.let { PhoneNumberUtil.getInstance().parse(it, "US") })
        .codeSent(codeSent).returningUser(false).build()

    @Test
    fun splashLogInMarksAReturningUserAndMovesOn() {
        openHost(state(null, false))
        attach(IntroSplashFragment()).findViewById<View>(R.id.intro_login_button)!!.performClick()

        assertTrue(loginState.get().returningUser())
        assertFalse(screen.eventBuilder.build().newUser())
        assertEquals(2, screen.onboardingViewModel.currentStep)
    }

    @Test
    fun confirmPhoneSignsInWithTheCodeSentAndMovesOn() {
        // The last four digits vary with nanoTime, so backend.phoneCode finds this run's code and
        // not one from an earlier run.
        val number = "+1212555" + (1000 + System.nanoTime() % 9000)
        openHost(state(number, false))
        val view = attach(IntroConfirmPhoneFragment())

        // The step asks the backend to text a code to the stored number.
        idleUntil { backend.phoneCode(number) != null && loginState.get().codeSent() }
        view.findViewById<EditText>(R.id.confirm_phone_code_edittext)!!.setText(backend.phoneCode(number))
        view.findViewById<View>(R.id.confirm_phone_button)!!.performClick()

        idleUntil { screen.onboardingViewModel.currentStep == 2 }
        assertEquals(backend.phoneCode(number), loginState.get().code())
    }

    @Test
    fun confirmPhonesWrongNumberForgetsTheNumberAndGoesBack() {
        openHost(state("+12125550100", true))
        attach(IntroConfirmPhoneFragment()).findViewById<View>(R.id.confirm_phone_wrong_number_button)!!.performClick()

        assertNull(loginState.get().phoneNumber())
        assertTrue(screen.wrongNumberTapped)
        // Wrong number goes back a page, from step 1 to step 0.
        assertEquals(0, screen.onboardingViewModel.currentStep)
    }

    @Test
    fun localStepConnectsTheCheckedSourcesAndMovesOn() {
        signIn()
        sources("camera_roll", false) // the stand-in connects a new user's photos
        openHost(state(null, false))
        val view = attach(IntroLocalFragment())
        // With SMS unchecked and photos checked, camera_roll is the only source the step connects.
        // The line above set it to disconnected first.
        view.findViewById<CheckBox>(R.id.intro_local_sms_checkbox)!!.isChecked = false
        view.findViewById<CheckBox>(R.id.intro_local_photos_checkbox)!!.isChecked = true
        view.findViewById<View>(R.id.intro_button)!!.performClick()

        assertEquals(2, screen.onboardingViewModel.currentStep)
        // The step may move on before the connection lands, so the backend is polled until
        // camera_roll reports connected.
        idleUntil { JSONObject(sources("camera_roll")).getBoolean("connected") }
    }

    /** The 3.x graph's stored sources, fetched from the backend as the sign-in's sources are. */
    private fun storeSources(expected: AndroidSource) {
        // As in openHost, a fragment is injected only so reflection can reach its private
        // sourceService. Subscribing to contentSources fetches the sources, and the wait ends once
        // the expected source is stored, so the step finds it when attached.
        val probe = IntroInstagramFragment()
        screen.activityComponent.inject(probe)
        val client = IntroInstagramFragment::class.java.getDeclaredField("sourceService")
            .apply { isAccessible = true }.get(probe) as ContentSourceClient
        client.contentSources.subscribe()
        idleUntil { client.getContentSource(expected) != null }
    }

    @Test
    fun instagramStepOpensTheConnectPageAndOnReturnConnectedMovesOn() {
        signIn()
        openHost(state(null, false))
        storeSources(AndroidSource.instagram)

        // The connect button: the layout's first view, bound by its binding (no id).
        (attach(IntroInstagramFragment()) as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The connect page itself is never loaded, so the test marks instagram connected on the
        // backend, as that page would.
        sources("instagram", true)
        // Pausing and resuming stands in for coming back from the connect page, when the step
        // looks at its sources again.
        controller!!.pause().resume()

        idleUntil { screen.onboardingViewModel.currentStep == 2 }
        assertEquals(Status.connect, screen.eventBuilder.build().instagram())
    }

    @Test
    fun foursquareDropboxStepMovesOnByItselfOnceBothAreConnected() {
        signIn()
        openHost(state(null, false))
        storeSources(AndroidSource.dropbox)

        // Its bound buttons (no ids): done, Foursquare, Dropbox.
        val buttons = attach(IntroFoursquareDropboxFragment()) as android.view.ViewGroup
        buttons.getChildAt(1).performClick()
        buttons.getChildAt(2).performClick()
        // Both sources are connected on the backend before the resume. The step then moves on
        // without its done button being pressed.
        sources("foursquare", true)
        sources("dropbox", true)
        controller!!.pause().resume()

        idleUntil { screen.onboardingViewModel.currentStep == 2 }
        // The event records connect for both sources, not only for the last one connected.
        assertEquals(Status.connect, screen.eventBuilder.build().foursquare())
        assertEquals(Status.connect, screen.eventBuilder.build().dropbox())
    }
}
