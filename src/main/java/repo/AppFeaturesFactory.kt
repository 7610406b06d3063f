/*
 * Builds a new AppFeatures on each get() from the preferences DataStore and the coroutine scope
 * provider.
 */
package repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import app.features.AppFeatures
import dagger.internal.Factory
import javax.inject.Provider

class AppFeaturesFactory(
    private val preferenceStoreProvider: Provider<DataStore<Preferences>>,
    private val scopeProvider: Provider<CoroutineScopeProvider>,
) : Factory<AppFeatures> {
    /**
     * Both providers are read on each call, not when the factory is constructed.
     */
    override fun get(): AppFeatures = AppFeatures(preferenceStoreProvider.get(), scopeProvider.get())
}
