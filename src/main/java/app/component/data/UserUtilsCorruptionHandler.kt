/*
 * Recovers the user utils store from a corrupt file by returning empty preferences, which drops
 * all values held in it.
 */
package app.component.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

class UserUtilsCorruptionHandler : (CorruptionException) -> Preferences {
  override fun invoke(it: CorruptionException): Preferences = emptyPreferences()
}
