/*
 * Moves a user session from a legacy JSON file into the DataStore, then deletes the file.
 */
package com.timehop.data

import android.content.Context
import component.SessionFileFactory
import androidx.datastore.core.DataMigration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.File

class UserSessionMigration(context: Context) : DataMigration<UserSession> {
  private val sessionFile: File by lazy(SessionFileFactory(context))

  override suspend fun shouldMigrate(currentData: UserSession): Boolean {
    // Runs only when the stored userId is -1 and the file exists and is non-empty.
    return currentData.userId == -1 && sessionFile.exists() && sessionFile.length() > 0
  }

  override suspend fun migrate(currentData: UserSession): UserSession {
    return try {
      Json.decodeFromString(UserSession.serializer(), sessionFile.readText())
    } catch (ex: SerializationException) {
      Timber.w(ex, "Error migrating user session")
      // Malformed JSON falls back to a default UserSession, so the migration still completes and
      // the file is deleted.
      UserSession()
    }
  }

  override suspend fun cleanUp() {
    sessionFile.delete()
  }
}
