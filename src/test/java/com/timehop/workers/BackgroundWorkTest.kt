package com.timehop.workers

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.component.data.sessionStore
import com.bumptech.glide.Glide
import com.timehop.R
import com.timehop.TimehopApplication
import com.timehop.data.AuthType
import com.timehop.data.Credentials
import com.timehop.data.UserSession
import com.timehop.data.WidgetState
import com.timehop.widget.TimehopWidgetReceiver
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screen.SignIn
import screen.StandInBackendTest
import widget.WidgetStateSerializer

/** The app's workers, run by WorkManager through the app's own worker factory. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    @Before
    fun signUpAndStartWorkManager() {
        // Glide lives as long as the process: it starts anew on this test's application.
        Glide.tearDown()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        SignIn.signUp(app)
        // The backend knows the user from an earlier test of this class: then it's a login.
        if (!app.appComponent.sessionManager.isSessionValid()) runBlocking {
            app.appComponent.sessionManager.signIn(Credentials.Google("auth-code", "ann@mail.example"), AuthType.Login)
        }
    }

    /** The stores live as long as the process: what these tests leave is cleared for the next. */
    @After
    fun clearStores() {
        runBlocking {
            WidgetStateSerializer.getDataStore(app, "").updateData { WidgetState.Error() }
            app.sessionStore.updateData { UserSession() }
        }
    }

    /** Waits until the work's state passes [done], and returns its last state. */
    private fun await(infos: () -> List<WorkInfo>, done: (WorkInfo) -> Boolean): WorkInfo {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            infos().singleOrNull()?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("work not done: ${infos()}")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun images(view: View): List<String> = when (view) {
        is ImageView -> listOf(view.contentDescription?.toString().orEmpty())
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun placingTheWidgetShowsTheDaysPhoto() {
        // A widget placed on the home screen: its id is bound to the receiver, which is enabled.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val receiver = ComponentName(app, TimehopWidgetReceiver::class.java)
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
        widgets.bindAppWidgetId(7, receiver)
        TimehopWidgetReceiver().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        val work = WorkManager.getInstance(app)
        val info = await({ work.getWorkInfosByTag(WidgetUpdateWorker::class.java.name).get() }) { it.state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)

        // Two photos and a video on this date in earlier years: the widget counts the three and shows a photo.
        val state = runBlocking { WidgetStateSerializer.getDataStore(app, "").data.first() } as WidgetState.Daily
        assertEquals(3, state.memoryCount)
        val photos = backend.memories.filter { it.type == "photo" }.map { backend.url() + "media/" + it.id + ".png" }
        assertTrue(state.backgroundImage, state.backgroundImage in photos)
        // The widget's Glance session draws it (on the main looper, whose clock is moved on).
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && widgets.getViewFor(7)?.let { "3 new memories" in texts(it) } != true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val views = widgets.getViewFor(7)!!
        assertTrue(texts(views).toString(), "3 new memories" in texts(views))
        assertTrue(images(views).toString(), app.getString(R.string.widget_photo) in images(views))
    }

    @Test
    fun prefetchCachesTomorrowsPhotos() {
        // The app's tomorrow: its day starts at 5 am.
        val tomorrow = LocalDate.parse(app.appComponent.getDayManager().getDayHash(), DateTimeFormatter.BASIC_ISO_DATE).plusDays(1)
        val photo = backend.addMemory(tomorrow.minusYears(2), "photo", "Tomorrow's lake", "camera_roll")
        val url = backend.url() + "media/" + photo.id + ".png"
        PreCacheWorker.Scheduler.schedule(app, 8)
        val work = WorkManager.getInstance(app)
        val infos = { work.getWorkInfosForUniqueWork(SYMBOLIC_NAME).get() }
        val id = infos().single().id
        // It waits for its hours, an idle charging device and an unmetered network.
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply { setAllConstraintsMet(id); setInitialDelayMet(id) }
        assertEquals(WorkInfo.State.SUCCEEDED, await(infos) { it.state.isFinished }.state)

        // Glide reads its cache off the main thread only.
        val cached = Executors.newSingleThreadExecutor().submit(Callable {
            Glide.with(app).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get(10, TimeUnit.SECONDS)
        }).get()
        assertTrue(cached.length() > 0)
    }

    @Test
    fun pushTokenReachesTheBackendAndAnErrorRetries() {
        val work = WorkManager.getInstance(app)
        val infos = { work.getWorkInfosForUniqueWork("push_token").get() }
        PushTokenWorker.enqueue(app, "token-1")
        assertEquals(WorkInfo.State.SUCCEEDED, await(infos) { it.state.isFinished }.state)
        assertTrue(backend.deviceTokens.toString(), backend.deviceTokens.values.any { "token-1" in it })

        // The backend turns an empty token down: the work is tried again later.
        PushTokenWorker.enqueue(app, "")
        val retried = await(infos) { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
        assertEquals(1, retried.runAttemptCount)

        // After five tries it gives up.
        val last = TestListenableWorkerBuilder<PushTokenWorker>(app)
            .setWorkerFactory(app.appComponent.getAppService())
            .setInputData(workDataOf("android.intent.extra.SUBJECT" to ""))
            .setRunAttemptCount(5)
            .build()
        assertEquals(ListenableWorker.Result.failure(), runBlocking { last.doWork() })
    }
}
