/*
 * Supplies the userUtilsDataStore DataStore for the DataStore<Preferences> type. It is separate
 * from the appPersistentPreferences and subscriptionPreferences stores that the other two
 * factories of that type return.
 */
package app.di

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.component.data.userUtilsDataStore
import dagger.internal.Factory
import javax.inject.Provider

class SecondaryPreferencesDataStoreProvider(private val applicationProvider: Provider<Application>): Factory<DataStore<Preferences>> {

    /**
     * This creates no store. It returns the application's userUtilsDataStore extension value.
     */
    override fun get(): DataStore<Preferences> {
        return applicationProvider.get().userUtilsDataStore
    }
}
