package com.timehop.room;

import androidx.room.RoomDatabase;

import com.timehop.component.ComponentsDao;
import com.timehop.content.ContentSourceDao;
import com.timehop.local.EventsDao;

/**
 * Room database that exposes the content-source, events and component DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ContentSourceDao contentDao();
    public abstract EventsDao dataDao();
    public abstract ComponentsDao componentsDao();
}
