/*
 * Supplies the ComponentsRepository by forwarding each get() to one ComponentsRepositoryProvider.
 * It is created when this factory is constructed, from the application, day service, streak data
 * and streak state providers and the feature provider factory.
 */
package modules

import android.app.Application
import app.component.data.ComponentsRepository
import app.di.ComponentsRepositoryProvider
import app.features.StreakStateStore
import com.timehop.api.DayService
import core.UserStreakDataProvider
import dagger.internal.Factory
import javax.inject.Provider
import settings.FeatureProviderFactory

/**
 * The streak data parameter is a Provider<out UserStreakDataProvider>, so a provider of any
 * subtype can be passed in.
 */
class ComponentsRepositoryFactory(applicationProvider: Provider<Application>,
                       dayServiceProvider: Provider<DayService>,
                       userStreakDataProvider: Provider<out UserStreakDataProvider>,
                       streakStateStoreProvider: Provider<StreakStateStore>,
                       featureProviderFactory: FeatureProviderFactory) :
    Factory<ComponentsRepository> by ComponentsRepositoryProvider(applicationProvider, dayServiceProvider,
        userStreakDataProvider, streakStateStoreProvider, featureProviderFactory)
