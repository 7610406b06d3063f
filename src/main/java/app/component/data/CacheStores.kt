/*
 * Declares five Context extension properties, each delegating to dataStore so that one file name
 * is bound to one serializer.
 */
package app.component.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.timehop.data.CachedUser
import com.timehop.data.UserSessionMigration

val Context.userStore: DataStore<CachedUser> by dataStore("up.pb", CachedUserSerializer)

/**
 * Only this store replaces a corrupt file with the serializer's default value and runs
 * UserSessionMigration, built from the Context, before data is read.
 */
val Context.sessionStore by dataStore(
    fileName = "us.pb",
    serializer = UserSessionSerializer,
    corruptionHandler = ReplaceFileCorruptionHandler { UserSessionSerializer.defaultValue },
    produceMigrations = { listOf(UserSessionMigration(it)) },
)

val Context.eventsStore by dataStore("ev.pb", EventsSerializer)

val Context.codeStore by dataStore("slc.pb", ShortLivedCodeSerializer)

val Context.contentSourcesStore by dataStore("cs.pb", ContentSourcesSerializer)
