/*
 * Supplies the subscriptionPreferences DataStore for the DataStore<Preferences> type. Which of the
 * three same-typed factories feeds a given consumer is set by the wiring, not by anything in this
 * class.
 */
package app.di

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.subscriptionPreferences

class PreferencesStoreProvider(private val applicationProvider: Provider<Application>): Factory<DataStore<Preferences>> {

    /**
     * This creates no store. It returns the application's subscriptionPreferences extension value.
     */
    override fun get(): DataStore<Preferences> {
        return applicationProvider.get().subscriptionPreferences
    }
}
