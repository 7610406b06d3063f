package app.di

import android.app.Application
import com.timehop.api.DayService
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.ComponentsRepository
import app.component.data.UserStreakDataProvider
import app.features.RalnoLinRepository
import app.component.data.contentSourcesStore2
import app.featureprovider.FeatureProvider
import app.featureprovider.FeatureProviderImpl

class StreakRepositoryProvider(private val applicationProvider: Provider<Application>,
                               private val dayService: Provider<DayService>,
                               private val userStreakDataProvider: Provider<UserStreakDataProvider>,
                               private val ralnoLinRepositoryProvider: dagger.internal.Provider<RalnoLinRepository>,
                               private val featureProvider: FeatureProviderImpl): Factory<ComponentsRepository> {

    /**
     * This builds ComponentsRepository. Arguments are positional: day service, streak data, pause
     * repository, contentSourcesStore2, feature provider.
     */
    override fun get(): ComponentsRepository {
        val application = applicationProvider.get()
        val dayServiceInstance = dayService.get()
        val userStreakDataProviderInstance = userStreakDataProvider.get()
        val ralnoLinRepositoryInstance = ralnoLinRepositoryProvider.get()
        // The value from FeatureProviderImpl.get() is cast, so anything that is not a
        // FeatureProvider throws ClassCastException.
        val featureProviderInstance = featureProvider.get() as FeatureProvider
        return ComponentsRepository(dayServiceInstance, userStreakDataProviderInstance,
                ralnoLinRepositoryInstance, application.contentSourcesStore2,
                featureProviderInstance)
    }
}
