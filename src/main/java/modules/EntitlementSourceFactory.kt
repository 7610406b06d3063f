package modules

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.PreferencesStoreProvider
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The subscription preferences store, which the entitlement store keeps its flags in.
 */
class EntitlementSourceFactory(applicationProvider: Provider<Application>) :
    Factory<DataStore<Preferences>> by PreferencesStoreProvider(applicationProvider)
