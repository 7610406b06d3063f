package com.timehop.data

import app.core.data.Event
import com.timehop.local.EventsDao

/** Records the user's events (a source connected, a rating asked for) in the events table. */
class EventsRepository(private val eventsDao: EventsDao) {

    /** Records one event of the given name, now, belonging to no particular day. */
    fun addEvent(name: String) {
        eventsDao.insert(Event(0, name, System.currentTimeMillis(), null))
    }
}
