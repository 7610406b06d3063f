/*
 * Opens two older screens the way their callers do and checks their results:
 * ConversationDetailFragment added over a host's content shows the chat title and one row per
 * message, then removes itself when its close animation ends; ParticipantColorHelper is called for
 * two group chats of twelve on a daemon thread that must finish within ten seconds.
 */
package com.timehop.ui

import android.os.Bundle
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.timehop.R
import com.timehop.data.model.v2.Conversation
import com.timehop.data.model.v2.ConversationMessage
import com.timehop.data.model.v2.Participant
import com.timehop.ui.fragment.ConversationDetailFragment
import com.timehop.ui.utils.ParticipantColorHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The older versions' screens, each opened the way its caller opens it, doing its job. */
@RunWith(RobolectricTestRunner::class)
class OlderUiScreensTest {
    /**
     * Runs every task due now on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun conversationDetailShowsTheChatAndClosesOnBack() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Participant 0 is the user; the other two are shown in the title.
        val people = listOf("me", "Ann", "Bo").map { Participant.builder().name(it).build() }
        // One message from each participant, so the list has three rows.
        val messages = listOf(0, 1, 2).map {
            ConversationMessage.builder().participantIndex(it).timestamp(Calendar.getInstance()).text("hi $it").build()
        }
        val conversation = Conversation.builder().participants(people).messages(messages).build()
        // As the conversation row opens it, over the screen's content.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ConversationDetailFragment.newInstance(conversation), "ConversationDetailFragment")
            .commitNow()
        idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("ConversationDetailFragment") as ConversationDetailFragment
        val root = fragment.requireView()
        // The title names every participant but index 0.
        assertEquals("Chat with Ann, Bo", root.findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
        assertEquals(3, root.findViewById<ListView>(R.id.message_list)!!.adapter.count)

        fragment.detailView.animateClose()
        // Two seconds of looper time let the close animation finish and the fragment remove
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertNull(activity.supportFragmentManager.findFragmentByTag("ConversationDetailFragment"))
    }

    @Test
    fun participantColorsAreStillGivenOnceAllTenAreTaken() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // Two group chats of twelve, colored by index as the chat's title colors them; the second
        // runs out of unused colors. On its own thread, so a loop that never ends fails the test.
        val chats = listOf("a", "b").map { chat -> (0..11).map { Participant.builder().name("$chat$it").build() } }
        val coloring = Thread {
            // INSTANCE is shared across both chats, so the second starts with the first's colors
            // in use.
            chats.forEach { people -> (1 until people.size).forEach { ParticipantColorHelper.INSTANCE.getColor(it, people, activity) } }
        }.apply { isDaemon = true; start(); join(10_000) }
        assertFalse(coloring.isAlive)
    }

    /**
     * Sets an AppCompat theme before super.onCreate, which AppCompatActivity needs while it
     * creates itself.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
}
