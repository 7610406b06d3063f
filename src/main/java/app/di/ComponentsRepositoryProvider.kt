/*
 * A Dagger factory that builds a new ComponentsRepository on each get call. It asks every provider
 * again, and takes the content-sources store from the application instead of from a provider of
 * its own.
 */
package app.di

import android.app.Application
import com.timehop.api.DayService
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.ComponentsRepository
import core.UserStreakDataProvider
import app.features.StreakStateStore
import app.component.data.contentSourcesStore
import app.featureprovider.FeatureProvider
import settings.FeatureProviderFactory

class ComponentsRepositoryProvider(private val applicationProvider: Provider<Application>,
                               private val dayService: Provider<DayService>,
                               private val userStreakDataProvider: Provider<out UserStreakDataProvider>,
                               private val ralnoLinRepositoryProvider: Provider<StreakStateStore>,
                               private val featureProvider: FeatureProviderFactory): Factory<ComponentsRepository> {

    /**
     * This builds ComponentsRepository. Arguments are positional: day service, streak data, pause
     * repository, contentSourcesStore, feature provider.
     */
    override fun get(): ComponentsRepository {
        // The application is used only for its contentSourcesStore extension. The connected flags
        // in that store decide the sample-content value of ComponentsRepository.dayHash.
        val application = applicationProvider.get()
        val dayServiceInstance = dayService.get()
        val userStreakDataProviderInstance = userStreakDataProvider.get()
        val ralnoLinRepositoryInstance = ralnoLinRepositoryProvider.get()
        // featureProvider is a FeatureProviderFactory, not a javax Provider. The explicit type
        // pins its get result to the FeatureProvider that the constructor's last parameter takes.
        val featureProviderInstance: FeatureProvider = featureProvider.get()
        return ComponentsRepository(dayServiceInstance, userStreakDataProviderInstance,
                ralnoLinRepositoryInstance, application.contentSourcesStore,
                featureProviderInstance)
    }
}
