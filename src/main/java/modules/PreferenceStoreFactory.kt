/*
 * Supplies a DataStore<Preferences> by forwarding each get() to one PreferencesDataStoreProvider
 * built from the application provider.
 */
package modules

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.PreferencesDataStoreProvider
import dagger.internal.Factory
import javax.inject.Provider

/**
 * SecondaryPreferenceStoreFactory and EntitlementSourceFactory supply the same type through other
 * delegates.
 */
class PreferenceStoreFactory(applicationProvider: Provider<Application>) :
    Factory<DataStore<Preferences>> by PreferencesDataStoreProvider(applicationProvider)
