package com.timehop.api

import app.di.NetworkDefaults
import com.timehop.data.Source
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StandInBackend

/** The older sign-in: a session from the stand-in backend, reached through the base URL setting. */
@RunWith(RobolectricTestRunner::class)
class TimehopApiTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = StandInBackend.start(0)
        System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, backend.url())
    }

    @After
    fun stop() {
        System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * The interceptor passes each request on unchanged.
     */
    private val api by lazy { TimehopApi(OkHttpClient(), Interceptor { it.proceed(it.request()) }) }

    @Test
    fun legacySignUpGivesASessionThatReadsTheUsersContentSources() = runBlocking {
        val signUp = api.legacySignIn("+15555550100", "secret", null, "signup").getDataOrNull()!!
        assertTrue(signUp.session.authToken.isNotEmpty())

        val sources = api.contentSources(signUp.session.authToken).getDataOrNull()!!
        assertEquals(listOf(Source.Photos), sources.filter { it.connected }.map { it.name })
    }

    @Test
    fun aWrongPasswordGivesAnErrorAndNoSession() {
        // Signs the number up first so the login has an account to refuse.
        api.legacySignIn("+15555550100", "secret", null, "signup")
        val login = api.legacySignIn("+15555550100", "wrong", null, "login")
        assertNull(login.getDataOrNull())
        assertTrue(login.errorOrNull!!.contains("invalid_credentials"))
    }
}
