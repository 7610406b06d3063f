/*
 * Supplies the graph's StreakStateStore by reading the preference store, coroutine scope, service
 * and streak-data providers and passing them to the constructor in that order.
 */
package repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import app.features.StreakStateStore
import com.timehop.api.TimehopService
import core.UserStreakDataProvider
import dagger.internal.Factory
import javax.inject.Provider

class StreakStateStoreFactory(
    private val preferenceStoreProvider: Provider<DataStore<Preferences>>,
    private val scopeProvider: Provider<CoroutineScopeProvider>,
    private val timehopServiceProvider: Provider<TimehopService>,
    private val userStreakDataProvider: Provider<out UserStreakDataProvider>,
) : Factory<StreakStateStore> {
    /**
     * Nothing is resolved when the factory is constructed; each call resolves all four providers
     * and builds a new store.
     */
    override fun get(): StreakStateStore = StreakStateStore(
        preferenceStoreProvider.get(), scopeProvider.get(), timehopServiceProvider.get(), userStreakDataProvider.get())
}
