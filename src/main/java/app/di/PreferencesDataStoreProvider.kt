/*
 * Supplies the appPersistentPreferences DataStore for the DataStore<Preferences> type. This is one
 * of three factories in the package that return that type, each handing back a different
 * application extension value.
 */
package app.di

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.component.data.appPersistentPreferences
import dagger.internal.Factory
import javax.inject.Provider

class PreferencesDataStoreProvider(private val applicationProvider: Provider<Application>): Factory<DataStore<Preferences>> {

    /**
     * This creates no store. It returns the application's appPersistentPreferences extension value.
     */
    override fun get(): DataStore<Preferences> {
        return applicationProvider.get().appPersistentPreferences
    }
}
