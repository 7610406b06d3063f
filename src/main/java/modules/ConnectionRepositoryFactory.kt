/*
 * Supplies the ConnectionRepository by forwarding each get() to one ConnectionRepositoryProvider.
 * That provider is built once at construction from the application and TimehopService providers,
 * the feature flag repository provider and the environment factory.
 */
package modules

import android.app.Application
import app.component.data.FeatureFlagRepository
import app.di.ConnectionRepositoryProvider
import com.timehop.api.TimehopService
import content.sourcerepo.ConnectionRepository
import dagger.internal.Factory
import dagger.internal.Providers
import javax.inject.Provider
import network.ApiEnvironmentFactory

/**
 * Providers.asDaggerProvider wraps the feature flag provider in Dagger's own Provider type before
 * it reaches the delegate.
 */
class ConnectionRepositoryFactory(applicationProvider: Provider<Application>,
                               timehopServiceProvider: Provider<TimehopService>,
                               featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
                               apiEnvironmentFactory: ApiEnvironmentFactory) :
    Factory<ConnectionRepository> by ConnectionRepositoryProvider(applicationProvider, timehopServiceProvider,
        Providers.asDaggerProvider(featureFlagRepositoryProvider), apiEnvironmentFactory)
