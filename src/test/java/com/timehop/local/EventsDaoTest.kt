package com.timehop.local

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.timehop.data.EventsRepository
import com.timehop.room.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 4.x alerts and rating prompt count the events recorded in Room's events table by their name. */
@RunWith(RobolectricTestRunner::class)
class EventsDaoTest {
    @Test
    fun recordedEventsAreFoundByNameAndDeleted() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "events.db")
            .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
        val events = db.dataDao()
        EventsRepository(events).addEvent("rating")
        EventsRepository(events).addEvent("one_second_alert")

        val query = events.findByIds("rating", "ten_second_alert")
        val found = query.blockingGet()
        assertEquals(listOf("rating"), found.map { it.name })
        // A retry runs the same query again, after another query has been made meanwhile.
        events.findByIds("one_second_alert").blockingGet()
        assertEquals(listOf("rating"), query.blockingGet().map { it.name })

        events.delete(found[0])
        assertTrue(events.findByIds("rating").blockingGet().isEmpty())
        db.close()
    }
}
