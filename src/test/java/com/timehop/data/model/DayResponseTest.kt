/*
 * Parses day responses with Gson and the conversation content adapter, which picks a content's
 * concrete class from its type field. Conversations from several day entries are merged into one
 * list. The first test checks that list's year and time order, and the second checks a checkin
 * that has no photos.
 */
package com.timehop.data.model

import com.google.gson.GsonBuilder
import com.timehop.data.api.adapter.ConversationContentTypeAdapter
import com.timehop.data.model.conversation.type.BaseConversationContent
import com.timehop.data.model.conversation.type.Tweet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Dagger 1 day screen's rule: a day's conversations come newest year first, oldest first within a year. */
@RunWith(RobolectricTestRunner::class)
class DayResponseTest {
    /**
     * The adapter is registered for the base class, so every field typed BaseConversationContent
     * is read through it.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(BaseConversationContent::class.java, ConversationContentTypeAdapter())
        .create()

    /**
     * content_at is in epoch seconds, and the id doubles as the tweet's text.
     */
    private fun conversation(id: String, seconds: Long) =
        """{"id":"$id","content":{"type":"tweet","content_at":$seconds,"text":"$id"}}"""

    @Test
    fun conversationsComeNewestYearFirstAndInOrderWithinAYear() {
        // 2012-05-01 17:00 and 09:00 UTC, and 2010-05-01 12:00 UTC, spread over two days.
        val json = """{"data":[
            {"conversations":[${conversation("2010", 1272715200)},${conversation("2012-late", 1335891600)}]},
            {"conversations":[${conversation("2012-early", 1335862800)}]}]}"""

        val conversations = gson.fromJson(json, DayResponse::class.java).conversations

        // The 2012 items lead even though they sit in two different entries, and the earlier time
        // (1335862800 < 1335891600) comes first among them.
        assertEquals(listOf("2012-early", "2012-late", "2010"), conversations.map { it.id })
        assertTrue(conversations.all { it.content is Tweet })
    }

    @Test
    fun aCheckinWithoutPhotosHasNoPhotoUrl() {
        val json = """{"data":[{"conversations":[{"id":"c","content":{"type":"checkin","content_at":1335862800}}]}]}"""

        // Without a photos field, the content's photoUrl is null rather than empty.
        assertNull(gson.fromJson(json, DayResponse::class.java).conversations.single().content.photoUrl)
    }
}
