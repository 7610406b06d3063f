/*
 * Binds EntitlementStore to a new EntitlementFlagsRepositoryImpl on each get(). It is built from
 * the TimehopService and from the preferences DataStore that the entitlement source provider
 * gives.
 */
package repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import app.features.EntitlementFlagsRepositoryImpl
import app.features.EntitlementStore
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The scope provider is not needed by the store.
 */
class EntitlementStoreFactory(
    @Suppress("UNUSED_PARAMETER") scopeProvider: Provider<CoroutineScopeProvider>,
    private val timehopServiceProvider: Provider<TimehopService>,
    private val entitlementSourceProvider: Provider<DataStore<Preferences>>,
) : Factory<EntitlementStore> {
    /**
     * Both providers are read on each call, so each EntitlementStore gets whatever they hand out
     * at that moment; the service goes first, then the store.
     */
    override fun get(): EntitlementStore =
        EntitlementFlagsRepositoryImpl(timehopServiceProvider.get(), entitlementSourceProvider.get())
}
