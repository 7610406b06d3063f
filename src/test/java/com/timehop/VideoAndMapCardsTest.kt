package com.timehop

import android.content.ComponentCallbacks2
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.videoplayer.VideoPlayerLiveData
import app.videoplayer.VideoPlayerViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.gms.maps.MapView
import com.timehop.component.LocationMarkers
import com.timehop.component.Media
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import screen.ComposeMain
import screen.SignIn
import screen.StandInBackendTest

/** The day's video and location memories in their cards, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class VideoAndMapCardsTest : StandInBackendTest() {
    /**
     * The running application; its appComponent gives the day manager and the view model factory
     * the tests use.
     */
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    /**
     * Set only by open; it stays null in the trim test, and close then does nothing.
     */
    private var screen: ActivityController<DayActivity>? = null

    /** The screen's end releases its video players, whose threads would outlive the test. */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Returns when until() holds or after 10 s, without failing, so callers assert afterwards.
     * Each round moves the main looper's clock 16 ms, about one frame, and sleeps 16 ms of real
     * time so the player and backend threads can make progress too.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
        }
    }

    /**
     * Depth first, a parent before its children: a group holding two plain views gives [group,
     * child0, child1].
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: listOf())

    /** A memory on the app's day (which starts at 5 am) some years ago. */
    private fun memoryYearsAgo(years: Long, type: String, text: String, source: String) = backend.addMemory(
        LocalDate.parse(app.appComponent.getDayManager().getDayHash(), DateTimeFormatter.BASIC_ISO_DATE).minusYears(years), type, text, source)

    /** Signs a user of this stand-in up (one a test before signed up is another stand-in's) and opens the day. */
    private fun open(): DayActivity {
        ComposeMain.reset()
        SignIn.signUp(app)
        // The launch intent opens the screen the app starts with, and setup takes it to resumed;
        // the controller is kept so close can end it.
        return Robolectric.buildActivity(DayActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().also { screen = it }.get()
    }

    /** The day's list laid out at the card (no frame is drawn here to do it); the card's view. */
    private fun cardView(activity: DayActivity, index: Int): View? {
        // The first RecyclerView in the window's tree; first throws if the screen has none.
        val list = views(activity.window.decorView).first { it is RecyclerView } as RecyclerView
        // scrollToPosition only asks for the scroll, so measuring and laying out at the list's own
        // size is what binds the card at index.
        list.scrollToPosition(index)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // A card's view carries its card object as tag; null if that card wasn't laid out.
        return views(list).firstOrNull { it.tag == activity.cards[index] }
    }

    @Test
    fun videoCardPlaysTheStandInsVideoMutedAndLooping() {
        // The URL the card is expected to play is the backend's media path with the memory's id;
        // two years back on the app's day puts it among the day's memories.
        val url = backend.url() + "media/" + memoryYearsAgo(2, "video", "Waves, once more", "camera_roll").id + ".mp4"
        val activity = open()
        // Cards arrive from the backend asynchronously; wait for a Media card with this URL.
        settle({ activity.cards.any { (it.component as? Media)?.url == url } })
        val index = activity.cards.indexOfFirst { (it.component as? Media)?.url == url }
        val video = activity.cards[index].component as Media
        // Binding the card is what gets its player requested; the returned view isn't needed.
        cardView(activity, index)
        // Given the activity as owner, the provider returns the activity's existing view model,
        // the one the card's player comes from.
        val players = ViewModelProvider(activity, app.appComponent.viewModelFactoryProvider.get())[VideoPlayerViewModel::class.java]
        // A player belongs to the card when the URI of its current media item equals the card's
        // URL.
        fun player() = players.activePlayers.firstOrNull { it.currentMediaItem?.localConfiguration?.uri.toString() == video.url }
        settle({ player()?.playbackState == Player.STATE_READY })
        val player = player()
        assertTrue("no player was given ${video.url}", player != null)
        assertEquals(null, player!!.playerError)
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        // The card plays by itself, muted (volume 0), and repeats its item.
        assertTrue(player.playWhenReady)
        assertEquals(0f, player.volume)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
    }

    @Test
    fun locationCardShowsItsMapAndAPlaceARow() {
        // A check-in's two places.
        memoryYearsAgo(4, "location_markers", "Harbour Cafe@40.7033,-74.0170; Pier 15@40.7065,-74.0027", "swarm")
        val activity = open()
        settle({ activity.cards.any { it.component is LocationMarkers } })
        val index = activity.cards.indexOfFirst { it.component is LocationMarkers }
        // The message lists the card types that did load.
        assertTrue("no location card in ${activity.cards.map { it.component.javaClass.simpleName }}", index >= 0)
        // The map can't draw here (no Play services): the card and its rows show all the same.
        fun titles() = cardView(activity, index)?.let { views(it) }.orEmpty()
            .filter { it.id == com.timehop.maps.R.id.title }.map { (it as TextView).text.toString() }
        // The rows can bind after the card does, so wait for both titles.
        settle({ titles().size == 2 })
        assertEquals(listOf("Harbour Cafe", "Pier 15"), titles())
        assertTrue(views(cardView(activity, index)!!).any { it is MapView })
    }

    @Test
    fun memoryTrimsFreeTheIdlePlayersAtTheListedLevelsOnly() {
        // Built directly, so the test owns its players and must free them in finally.
        val model = VideoPlayerViewModel(app, DefaultMediaSourceFactory(app))
        try {
            val video = VideoPlayerLiveData(model, "Photos", backend.url() + "media/" + backend.memories.first { it.type == "video" }.id + ".mp4")
            val card = Observer<ExoPlayer> {}
            // preload together with an observer makes the live data obtain a player; the wait is
            // until one is given.
            video.preload = true
            video.observeForever(card)
            settle({ video.value != null })
            // The card leaves the screen: its player waits in the pool.
            video.removeObserver(card)
            assertEquals(1, model.idlePlayers.size)
            // activePlayers still counts the pooled player: a moderate trim frees nothing.
            model.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE)
            assertEquals(1, model.activePlayers.size)
            // A low trim frees the idle player, leaving both counts at 0.
            model.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
            assertEquals(0, model.activePlayers.size)
            assertEquals(0, model.idlePlayers.size)
        } finally {
            // Runs whatever the outcome, so no player's threads outlive the test.
            model.releaseAll()
        }
    }
}
