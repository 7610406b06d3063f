/*
 * Builds a new UserRepository on each get() from the TimehopService, the application's userStore,
 * the coroutine scope provider, the UserHolder, AppFeatures and AdvertisingSettings.
 */
package modules

import ads.AdvertisingSettings
import android.app.Application
import app.component.data.userStore
import app.coroutines.CoroutineScopeProvider
import app.features.AppFeatures
import com.timehop.api.TimehopService
import com.timehop.data.UserRepository
import component.UserHolder
import dagger.internal.Factory
import javax.inject.Provider

class UserRepositoryFactory(
    private val applicationProvider: Provider<Application>,
    private val timehopServiceProvider: Provider<TimehopService>,
    private val scopeProvider: Provider<CoroutineScopeProvider>,
    private val userHolderProvider: Provider<UserHolder>,
    private val advertisingSettingsProvider: Provider<AdvertisingSettings>,
    private val appFeaturesProvider: Provider<AppFeatures>,
) : Factory<UserRepository> {
    /**
     * The constructor takes AppFeatures before AdvertisingSettings, the reverse of this factory's
     * parameter order. All six providers are read at call time, and the store comes from the
     * userStore extension on the application.
     */
    override fun get(): UserRepository = UserRepository(
        timehopServiceProvider.get(),
        applicationProvider.get().userStore,
        scopeProvider.get(),
        userHolderProvider.get(),
        appFeaturesProvider.get(),
        advertisingSettingsProvider.get(),
    )
}
