/*
 * Builds a FeatureFlagRepository on each get() from a Preferences DataStore, the TimehopService
 * and a CoroutineScopeProvider.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.FeatureFlagRepository
import app.coroutines.CoroutineScopeProvider

class FeatureFlagRepositoryProvider(private val preferencesDataStoreProvider: Provider<DataStore<Preferences>>,
                                    private val timehopServiceProvider: Provider<TimehopService>,
                                    private val scopeProviderProvider: Provider<CoroutineScopeProvider>) : Factory<FeatureFlagRepository> {

    override fun get(): FeatureFlagRepository {
        val preferencesDataStore = preferencesDataStoreProvider.get()
        val service = timehopServiceProvider.get()
        val scopeProvider = scopeProviderProvider.get()
        // The arguments go in the constructor's own order, with the service before the store. This
        // differs from the order they are fetched in, which has no effect on the result.
        return FeatureFlagRepository(
                service,
                preferencesDataStore,
                scopeProvider
        )
    }
}
