/*
 * Supplies the FeatureFlagRepository by forwarding each get() to one
 * FeatureFlagRepositoryProvider. It is built at construction from the preferences DataStore,
 * TimehopService and coroutine scope providers.
 */
package modules

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.component.data.FeatureFlagRepository
import app.coroutines.CoroutineScopeProvider
import app.di.FeatureFlagRepositoryProvider
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Several factories here supply a DataStore<Preferences>; which one arrives depends on how the
 * graph wires this parameter.
 */
class FeatureFlagRepositoryFactory(
    preferenceStoreProvider: Provider<DataStore<Preferences>>,
    timehopServiceProvider: Provider<TimehopService>,
    scopeProvider: Provider<CoroutineScopeProvider>,
) : Factory<FeatureFlagRepository> by FeatureFlagRepositoryProvider(preferenceStoreProvider, timehopServiceProvider, scopeProvider)
