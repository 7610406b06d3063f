/*
 * Supplies the graph's SubscriptionCoordinator as a SubscriptionCoordinatorImpl, wiring in
 * preferences, entitlements, a coroutine scope, app features, feature flags, the service, the
 * RevenueCat facade and the user repository. The eight providers are held unresolved and read only
 * when get() runs, so each call builds a new coordinator from whatever they return at that moment.
 */
package repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.component.data.FeatureFlagRepository
import app.coroutines.CoroutineScopeProvider
import app.features.AppFeatures
import app.features.EntitlementStore
import app.features.RevenueCatFacade
import app.features.SubscriptionCoordinator
import com.timehop.api.TimehopService
import com.timehop.data.UserRepository
import com.timehop.features.SubscriptionCoordinatorImpl
import dagger.internal.Factory
import javax.inject.Provider

class SubscriptionCoordinatorFactory(
    private val preferenceStoreProvider: Provider<DataStore<Preferences>>,
    private val entitlementStoreProvider: Provider<EntitlementStore>,
    private val scopeProvider: Provider<CoroutineScopeProvider>,
    private val appFeaturesProvider: Provider<AppFeatures>,
    private val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
    private val timehopServiceProvider: Provider<TimehopService>,
    private val revenueCatFacadeProvider: Provider<RevenueCatFacade>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<SubscriptionCoordinator> {
    /**
     * The arguments are positional and must follow SubscriptionCoordinatorImpl's constructor
     * order, since no two of them share a type that would reveal a swap.
     */
    override fun get(): SubscriptionCoordinator = SubscriptionCoordinatorImpl(
        preferenceStoreProvider.get(),
        entitlementStoreProvider.get(),
        scopeProvider.get(),
        appFeaturesProvider.get(),
        featureFlagRepositoryProvider.get(),
        timehopServiceProvider.get(),
        revenueCatFacadeProvider.get(),
        userRepositoryProvider.get(),
    )
}
