package com.timehop.local;

import app.core.data.Event;

import f.c.f_2;

import java.util.List;

/**
 * Stores, deletes and looks up events; lookup takes any number of uuids.
 */
public interface EventsDao {

    long insert(Event event);

    f_2<List<Event>> findByIds(String... uuids);

    void delete(Event event);

}
