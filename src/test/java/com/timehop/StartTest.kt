package com.timehop

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.timehop.analytics.Analytics
import com.timehop.data.UserSession
import app.component.data.sessionStore
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screen.SignIn
import screen.StandInBackendTest

/**
 * The program's start: the launcher opens the day screen, which shows the stand-in's day; the older
 * versions' hosts that the system starts run through the 3.x graph the start builds.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun launch() = Robolectric.buildActivity(DayActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Test
    fun launcherShowsTheDaysMemoriesFromTheBackend() {
        SignIn.signUp(app)
        assertTrue(app.appComponent.sessionManager.isSessionValid())

        val activity = launch()
        val memories = backend.memories.map { it.text }
        // The day is a list that makes the cards it shows: it is scrolled through as it loads.
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> listOf()
        }
        val list = lists(activity.window.decorView).first()
        val shown = mutableSetOf<String>()
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && memories.any { it !in shown }) {
            shadowOf(Looper.getMainLooper()).idle()
            shown += texts(activity.window.decorView)
            list.scrollBy(0, list.height / 2)
            Thread.sleep(20)
        }
        assertTrue("$shown", memories.all { it in shown })
    }

    @Test
    fun signUpsStatIsKeptAndTheUsersEventsCarryItsId() {
        SignIn.signUp(app, "dan@mail.example")
        val userId = runBlocking { app.sessionStore.data.first() }.userId
        Analytics.logEvent(12, null) // the day viewed
        idleUntil { backend.userEvents.any { it["key"] == "issue_viewed" } }
        assertEquals(userId.toString(), backend.userEvents.last { it["key"] == "issue_viewed" }["user_id"])
        idleUntil { backend.stats.any { it["stat"] == "android.auth.v2.signUp.success.other" } }
    }

    @Test
    fun showsAUserWithoutASessionTheOnboardingFlow() {
        // The stores live as long as the process: a session another test left is cleared.
        runBlocking { app.sessionStore.updateData { UserSession() } }
        val activity = launch()
        assertFalse(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(texts(activity.window.decorView).isEmpty()) // no day cards: the flow is Compose
    }

    @Test
    fun tokenRefreshRegistersThePushTokenThroughTheOlderGraph() {
        SignIn.signUp(app, "cai@mail.example")
        val session = runBlocking { app.sessionStore.data.first() }
        // The 3.x stores hold the signed-in session, as its sign-in leaves them.
        app.setSession(
            TimehopSession.builder().userId(session.userId).authToken(session.authToken).build(),
            TimehopUser.builder().userId(session.userId).email("cai@mail.example").build(),
        )

        Robolectric.buildService(FirebaseTokenService::class.java, Intent("com.google.firebase.INSTANCE_ID_EVENT"))
            .create().startCommand(0, 1)

        val token = FirebaseInstanceId.getInstance().token
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && backend.deviceTokens[session.userId]?.contains(token) != true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("${backend.deviceTokens}", backend.deviceTokens[session.userId]!!.contains(token))
    }

    /**
     * Play services' ordered broadcast of a push to the app's package. The messaging SDK's receiver
     * hands it to the app's messaging service by binding to it, which the host does as the system
     * would; the broadcast ends once the service has had the push.
     */
    private fun push(vararg data: Pair<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        assertEquals(FirebaseMessagingReceiver::class.java.name, app.packageManager.resolveService(event, 0)?.serviceInfo?.name)
        val service = Robolectric.buildService(FirebaseMessagingReceiver::class.java, event).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service.javaClass), service.onBind(event))
        var result: Int? = null
        app.sendOrderedBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .apply { data.forEach { (key, value) -> putExtra(key, value) } }, null, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { result = resultCode }
            }, null, 0, null, null)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && result == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, result)
    }

    @Test
    fun aNotificationPushAndADataPushReachTheAppsMessagingService() {
        // No screen is open: the app is in the background, where the SDK shows a notification push.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply { importance = IMPORTANCE_CACHED }))
        push("google.message_id" to "m-1", "gcm.n.e" to "1", "gcm.n.title" to "Your day is ready")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("Your day is ready", shadowOf(notifications.allNotifications.single()).contentTitle)

        // A data push goes to the service's onMessageReceived: nothing more is shown.
        push("google.message_id" to "m-2", "day" to "20261216")
        assertEquals(1, notifications.allNotifications.size)
    }
}
