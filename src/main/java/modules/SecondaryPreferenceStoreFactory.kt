/*
 * Supplies a DataStore of Preferences to the graph by handing every Factory call to a
 * SecondaryPreferencesDataStoreProvider built on the application provider.
 */
package modules

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.SecondaryPreferencesDataStoreProvider
import dagger.internal.Factory
import javax.inject.Provider

/**
 * applicationProvider is no property here; it only builds the delegate.
 */
class SecondaryPreferenceStoreFactory(applicationProvider: Provider<Application>) :
    Factory<DataStore<Preferences>> by SecondaryPreferencesDataStoreProvider(applicationProvider)
