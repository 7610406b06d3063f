package com.timehop.room;

import androidx.room.RoomDatabase;

import com.timehop.component.ComponentsDao;
import com.timehop.content.ContentDao;
import com.timehop.data.DataDao;

/**
 * Room database that exposes the content, data and component DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ContentDao contentDao();
    public abstract DataDao dataDao();
    public abstract ComponentsDao componentsDao();
}
