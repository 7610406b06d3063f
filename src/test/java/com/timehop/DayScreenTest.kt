package com.timehop

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.datastore.preferences.core.edit
import app.features.EntitlementFlagsRepositoryImpl
import com.timehop.data.FeatureFlags
import com.timehop.features.TimeSkipDay
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.component.data.dateTimeFormatter
import app.component.data.dayFormatter
import app.component.data.fallbackDayFormatter
import app.component.data.monthFormatter
import app.component.data.sessionStore
import app.component.data.subscriptionPreferences
import app.di.NetworkDefaults
import com.timehop.component.Media
import com.timehop.component.Text
import com.timehop.data.AuthType
import com.timehop.data.Credentials
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import screen.ComposeMain
import screen.SignIn
import stubs.StandInBackend

/** The day screen's cards from the program's start, drawn for real, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class DayScreenTest {
    companion object {
        private lateinit var backend: StandInBackend

        private val zone = TimeZone.getDefault()

        /** The device's clock reads 21:xx: past 20:00, when the banner's time skip opens, and before midnight. */
        private val evening = TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(21 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12))

        /**
         * Sets the device's zone. The app's day formatters live as long as the process and keep the
         * zone they were made in: they take it too, as a process started in that zone would.
         */
        private fun useZone(tz: TimeZone) {
            TimeZone.setDefault(tz)
            listOf(dayFormatter, fallbackDayFormatter, dateTimeFormatter, monthFormatter).forEach { it.value.timeZone = tz }
        }

        @JvmStatic @BeforeClass
        fun startBackend() {
            // The stand-in and the app read the same zone.
            useZone(evening)
            backend = StandInBackend.start(0)
            System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, backend.url())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            useZone(zone)
            System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
            backend.stop()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: listOf())

    private fun settle(until: () -> Boolean, ms: Long = 30_000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
        }
    }

    @Before
    fun evening() = useZone(evening)

    /** The time skip lives as long as the process: a test that moved the day leaves today. */
    @After
    fun backToToday() = app.appComponent.dayStateStoreProvider.get().reset()

    /** Signs in (once for the process), opens the launcher and waits for the day's memories. */
    private fun open(): DayActivity {
        ComposeMain.reset()
        if (!app.appComponent.sessionManager.isSessionValid()) SignIn.signUp(app)
        val activity = Robolectric.buildActivity(DayActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle({ activity.cards.any { it.component is Media } })
        return activity
    }

    /** The day's list, which makes the views of the cards it shows. */
    private fun list(activity: DayActivity) = views(activity.window.decorView).first { it is RecyclerView } as RecyclerView

    /** The view of the card picked, once the list has scrolled to it. */
    private fun cardView(activity: DayActivity, pick: (Any) -> Boolean): View {
        val list = list(activity)
        fun find(): View? {
            list.scrollToPosition(activity.cards.indexOfFirst { pick(it.component) })
            // The list lays itself out at the scroll's position (no frame is drawn here to do it).
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            return views(activity.window.decorView).firstOrNull { it.tag is com.timehop.component.Card && pick((it.tag as com.timehop.component.Card).component) }
        }
        settle({ find() != null })
        return find()!!
    }

    @Test
    fun photoCardShowsTheStandInsPicture() {
        val activity = open()
        val photo = cardView(activity) { it is Media && it.type == "photo" }
        val image = photo.findViewById<ImageView>(R.id.card_image)!!
        settle({ image.drawable is BitmapDrawable })
        val shown = (image.drawable as BitmapDrawable).bitmap
        val served = URL(((photo.tag as com.timehop.component.Card).component as Media).url).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(served.getPixel(32, 32), shown.getPixel(shown.width / 2, shown.height / 2))
    }

    @Test
    fun holdingAMemoryHidesItAndTheNextLoadLeavesItOut() {
        val activity = open()
        val text = "Who else is up this early?"
        val card = cardView(activity) { it is Text && it.text == text }
        val now = SystemClock.uptimeMillis()
        card.findViewById<TextView>(R.id.card_text)!!
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        settle({ activity.cards.none { (it.component as? Text)?.text == text } })
        assertTrue(activity.cards.none { (it.component as? Text)?.text == text })

        val again = open()
        settle({ again.cards.any { it.component is Text } })
        assertFalse(again.cards.any { (it.component as? Text)?.text == text })
        assertTrue(again.cards.any { (it.component as? Text)?.text == backend.memories[0].text })
    }

    @Test
    fun aCameraRollMemoryIsNotHiddenAndLettingGoEarlyShowsTheHint() {
        val activity = open()
        val lake = "Lake at sunrise"
        fun touch(view: View, action: Int) = SystemClock.uptimeMillis().let {
            view.dispatchTouchEvent(MotionEvent.obtain(it, it, action, 10f, 10f, 0))
        }
        // Held past the hold's two seconds: a camera-roll memory stays.
        touch(cardView(activity) { it is Media && it.caption == lake }.findViewById(R.id.card_text)!!, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        settle({ activity.cards.none { (it.component as? Media)?.caption == lake } }, 2000)
        assertTrue(activity.cards.any { (it.component as? Media)?.caption == lake })

        // Let go early, another memory shows the hint.
        val text = cardView(activity) { it is Text && it.text == backend.memories[0].text }.findViewById<TextView>(R.id.card_text)!!
        touch(text, MotionEvent.ACTION_DOWN)
        touch(text, MotionEvent.ACTION_UP)
        val hint = app.getString(com.timehop.fourdotzero.R.string.tap_to_hide)
        assertTrue(views(activity.window.decorView).any { it is TextView && it.isShown && it.text.toString() == hint })
    }

    @Test
    fun outroShowsTheDaysStreakCount() {
        // A user of its own, who opened yesterday too: today's day is the second in a row.
        runBlocking { app.appComponent.sessionManager.signUp(Credentials.Google("code-2", "bob@mail.example"), AuthType.SignUp) }
        val token = runBlocking { app.sessionStore.data.first() }.authToken
        val yesterday = LocalDate.parse(app.appComponent.getDayManager().getDayHash(), DateTimeFormatter.BASIC_ISO_DATE)
            .minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        (URL(backend.url() + "day/$yesterday").openConnection() as HttpURLConnection).run {
            setRequestProperty("TH-Auth-Token", token)
            assertEquals(200, responseCode)
        }
        val activity = open()
        settle({ views(activity.window.decorView).any { it is ComposeView } })
        list(activity).scrollToPosition(activity.cards.size - 1)
        fun texts(): List<String> = views(activity.window.decorView).filterIsInstance<ComposeView>()
            // A card's Compose view holds its content once composed.
            .mapNotNull { it.getChildAt(0) as? ViewRootForTest }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.texts() }
        // The outro's streak (two days) is the user's; a day not yet completed counts one less.
        val streak = app.appComponent.getUserStreakDataProvider()
        settle({ runBlocking { streak.streakCounterFlow.first() } == 2 && "1" in texts() })
        assertEquals(2, runBlocking { streak.streakCounterFlow.first() })
        assertTrue(texts().toString(), "1" in texts())
    }

    @Test
    fun bannersTimeSkipMovesTheDay() {
        // The time skip is a member's feature: the test grants it, and turns its flag on.
        backend.featureFlags["entitlement_timeskip_enabled_android"] = true
        runBlocking {
            app.appComponent.getFeatureFlagRepository().session.edit { it[FeatureFlags.ENTITLEMENT_TIME_SKIP.preferencesKey] = true }
            app.subscriptionPreferences.edit { it[EntitlementFlagsRepositoryImpl.TIME_SKIP] = true }
        }
        val timeSkip = app.appComponent.dayStateStoreProvider.get()
        val dayManager = app.appComponent.getDayManager()
        // The skip lives as long as the process: one another test left is undone first.
        timeSkip.reset()
        settle({ runBlocking { timeSkip.observeState().first() }.day == TimeSkipDay.Today })
        val today = dayManager.getDayHash()
        timeSkip.skip(app)
        settle({ runBlocking { timeSkip.observeState().first() }.day == TimeSkipDay.Tomorrow })
        assertTrue(dayManager.getDayHash() > today)

        // Away from today the banner shows the days; Today's button (its place in the row) brings
        // the day back, and the screen loads it.
        val activity = open()
        // The banner looks at the day when the card on screen changes: the list is scrolled on.
        list(activity).scrollToPosition(activity.cards.size - 1)
        fun todayButton() = views(activity.window.decorView).filterIsInstance<ComposeView>()
            .mapNotNull { it.getChildAt(0) as? ViewRootForTest }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .firstOrNull { "1" in (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: listOf()) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null }
        settle({ todayButton() != null })
        // A test that fails here leaves the skip for the tests after it: it is undone first.
        val button = todayButton() ?: timeSkip.reset().let { null }
        assertTrue("no Today button on the banner", button != null)
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle({ dayManager.getDayHash() == today && activity.cards.any { it.component is Media } })
        assertEquals(today, dayManager.getDayHash())
        assertTrue(activity.cards.any { (it.component as? Text)?.text == backend.memories[0].text })
    }

    @Test
    fun anAccountWhoseSignInExpiredShowsTheSupportBanner() {
        if (!app.appComponent.sessionManager.isSessionValid()) SignIn.signUp(app)
        val userId = runBlocking { app.sessionStore.data.first() }.userId
        // The source reports the account's sign-in expired; the app reads it with the user's sources.
        assertTrue(backend.setAccountState(userId, "camera_roll", "error", "Sign in again"))
        runBlocking { app.appComponent.connectionRepository.fetchContentSources() }
        val activity = open()
        fun texts() = views(activity.window.decorView).filterIsInstance<ComposeView>()
            .mapNotNull { it.getChildAt(0) as? ViewRootForTest }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.texts() }
        val fix = app.getString(R.string.source_state_error).uppercase()
        settle({ fix in texts() })
        assertTrue(texts().toString(), fix in texts())
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: listOf()) + children.flatMap { it.texts() }
}
