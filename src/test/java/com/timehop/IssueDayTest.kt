package com.timehop

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.component.data.sessionStore
import com.google.gson.Gson
import com.timehop.data.model.push.PrecacheAction
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screen.SignIn
import screen.StandInBackendTest

/** The late-3.x day: the stand-in's issue, fetched and cached through the 3.x graph. */
@RunWith(RobolectricTestRunner::class)
class IssueDayTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    @After
    fun signOut() = app.setSession(null, null)

    @Test
    fun aPrecachePushCachesTheStandInsDay() {
        SignIn.signUp(app, "dee@mail.example")
        val session = runBlocking { app.sessionStore.data.first() }
        app.setSession(
            TimehopSession.builder().userId(session.userId).authToken(session.authToken).build(),
            TimehopUser.builder().userId(session.userId).email("dee@mail.example").build(),
        )

        Gson().fromJson("{}", PrecacheAction::class.java).execute(app)
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(PrecacheService::class.java, intent).create().get()
        service.onHandleIntent(intent)

        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !service.issueService.hasCachedIssue(session.userId)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val issue = service.issueService.getIssue(session.userId, false).toBlocking().first()
        val texts = issue.albums().flatMap { album -> album.userContents().map { it.content().text() } }
        val today = java.time.LocalDate.now()
        val expected = backend.memories.filter { it.date.monthValue == today.monthValue && it.date.dayOfMonth == today.dayOfMonth && it.date.year < today.year }
        assertEquals(expected.map { it.text }.toSet(), texts.toSet())
        assertTrue(issue.albums().first().title().endsWith("year ago") || issue.albums().first().title().endsWith("years ago"))
    }
}
