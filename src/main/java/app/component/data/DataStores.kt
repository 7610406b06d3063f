/*
 * Declares four preferences data stores as Context extensions, each kept in its own named file.
 * When a file cannot be read, each store replaces its contents with empty preferences: the first
 * two do this through handler classes, and the last two through inline lambdas.
 */
package app.component.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Both handler classes return empty preferences, so all values saved in that file are lost on
 * corruption.
 */
val Context.userUtilsDataStore: DataStore<Preferences> by
  preferencesDataStore(
    name = "user_utils",
    corruptionHandler = ReplaceFileCorruptionHandler(UserUtilsCorruptionHandler()),
  )

val Context.subscriptionPreferences: DataStore<Preferences> by
  preferencesDataStore(
    name = "subscription_preferences",
    corruptionHandler = ReplaceFileCorruptionHandler(SubscriptionCorruptionHandler()),
  )

val Context.appPersistentPreferences: DataStore<Preferences> by
  preferencesDataStore(
    name = "app_persistent_preferences",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
  )

val Context.scopedStore: DataStore<Preferences> by
  preferencesDataStore(
    name = "scoped_preferences",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
  )
