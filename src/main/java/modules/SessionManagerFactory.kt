/*
 * Supplies the SessionManager by forwarding each get() to one SessionProvider, built when this
 * factory is constructed. The ten providers go to it in the order they are declared here, from the
 * preferences DataStore through to the advertising ID store.
 */
package modules

import ads.AdvertisingIdStore
import ads.AdvertisingSettings
import android.app.Application
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import app.di.SessionProvider
import app.features.SubscriptionCoordinator
import com.timehop.api.AuthService
import com.timehop.api.TimehopService
import com.timehop.session.SessionManager
import core.DeviceRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * None of these providers is called here. Each goes to the delegate untouched, so SessionProvider
 * decides when, and how often, the session's dependencies are built.
 */
class SessionManagerFactory(
    preferenceStoreProvider: Provider<DataStore<Preferences>>,
    applicationProvider: Provider<Application>,
    authServiceProvider: Provider<AuthService>,
    advertisingSettingsProvider: Provider<AdvertisingSettings>,
    timehopServiceProvider: Provider<TimehopService>,
    scopeProvider: Provider<CoroutineScopeProvider>,
    sharedPreferencesProvider: Provider<SharedPreferences>,
    deviceRepositoryProvider: Provider<DeviceRepository>,
    subscriptionCoordinatorProvider: Provider<SubscriptionCoordinator>,
    advertisingIdStoreProvider: Provider<AdvertisingIdStore>,
) : Factory<SessionManager> by SessionProvider(
    preferenceStoreProvider, applicationProvider, authServiceProvider, advertisingSettingsProvider,
    timehopServiceProvider, scopeProvider, sharedPreferencesProvider, deviceRepositoryProvider,
    subscriptionCoordinatorProvider, advertisingIdStoreProvider,
)
