/*
 * Stores, deletes and looks up Event records, with the lookup taking any number of uuids and
 * returning a Single list.
 */
package com.timehop.local;

import app.core.data.Event;

import io.reactivex.Single;

import java.util.List;

public interface EventsDao {

    long insert(Event event);

    Single<List<Event>> findByIds(String... uuids);

    void delete(Event event);

}
