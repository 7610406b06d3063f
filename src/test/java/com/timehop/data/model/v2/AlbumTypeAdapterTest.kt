/*
 * Reads and writes Album values with Gson. It combines the album adapter with AutoValue-generated
 * adapters, a Calendar adapter for every Calendar subtype and snake_case field names. The tests
 * cover albums whose user_contents is missing or null, and a full JSON round trip.
 */
package com.timehop.data.model.v2

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.timehop.data.api.AutoValueTypeAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The issue screen's albums: AutoParcel values read from and written to the v2 API's JSON. */
@RunWith(RobolectricTestRunner::class)
class AlbumTypeAdapterTest {
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(AutoValueTypeAdapterFactory())
        .registerTypeAdapter(Album::class.java, AlbumTypeAdapter())
        .registerTypeHierarchyAdapter(Calendar::class.java, CalendarTypeAdapter())
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    @Test
    fun anAlbumWithoutContentsReadsAsEmptyAndSurvivesARoundTrip() {
        val json = """{"title":"3 years ago","subtitle":"Monday","start_at":1335830400,"end_at":1335916799,
            "day_of_week":"Tuesday"}"""

        val album = gson.fromJson(json, Album::class.java)
        assertTrue(album.userContents().isEmpty())
        // start_at is in seconds: 1335830400 × 1000 gives the expected milliseconds.
        assertEquals(1335830400000L, album.startAt().timeInMillis)

        // Encoding and then decoding must give an equal album, its empty contents included.
        val again = gson.fromJson(gson.toJson(album, Album::class.java), Album::class.java)
        assertEquals(album, again)
    }

    @Test
    fun anAlbumWithNullContentsReadsAsEmpty() {
        val album = gson.fromJson("""{"title":"3 years ago","user_contents":null}""", Album::class.java)
        // An explicit null reads the same as a missing field: an empty list, not null.
        assertTrue(album.userContents().isEmpty())
    }
}
