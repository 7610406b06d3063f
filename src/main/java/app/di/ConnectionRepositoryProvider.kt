/*
 * Builds a ConnectionRepository on each get() from the application's content sources store, the
 * TimehopService, the feature flag repository, the application itself and the environment value.
 * All four values are fetched before the constructor runs, so an exception from any provider ends
 * the call before a repository exists.
 */
package app.di

import android.app.Application
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.FeatureFlagRepository
import app.component.data.contentSourcesStore
import content.sourcerepo.ConnectionRepository
import network.ApiEnvironmentFactory

class ConnectionRepositoryProvider(private val applicationProvider: Provider<Application>,
                                     private val timehopServiceProvider: Provider<TimehopService>,
                                     private val featureFlagsRepoProvider: dagger.internal.Provider<FeatureFlagRepository>,
                                     private val baseUrlProvider: ApiEnvironmentFactory
): Factory<ConnectionRepository> {

    /**
     * The result is a ConnectionRepository. It uses contentSourcesStore, the same store passed to
     * ComponentsRepository and SessionManagerImpl.
     */
    override fun get(): ConnectionRepository {
        val application = applicationProvider.get()
        val timehopService = timehopServiceProvider.get()
        val featureFlagsRepo = featureFlagsRepoProvider.get()
        // baseUrlProvider is an ApiEnvironmentFactory called directly. Its whole result is passed
        // on, not reduced to apiBaseUrl() as the service factories do.
        val baseUrl = baseUrlProvider.get()
        return ConnectionRepository(application.contentSourcesStore, timehopService, featureFlagsRepo, application, baseUrl)
    }
}
