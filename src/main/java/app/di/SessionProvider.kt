/*
 * Gathers ten injected dependencies plus three stores read from the application, and builds one
 * SessionManagerImpl per get() call, returned as the SessionManager interface. The result shares
 * the sessionStore extension with AppHeaders and contentSourcesStore with ConnectionRepository, so
 * session data written by one is stored where the others look. The auth service it receives comes
 * from its own provider, which AuthServiceProvider builds without AppHeaders.
 */
package app.di

import android.app.Application
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.features.SubscriptionCoordinator
import app.component.data.contentSourcesStore
import app.component.data.sessionStore
import app.component.data.userStore
import com.timehop.api.AuthService
import com.timehop.api.TimehopService
import com.timehop.data.SessionManagerImpl
import com.timehop.session.SessionManager
import dagger.internal.Factory
import javax.inject.Provider
import core.DeviceRepository
import ads.AdvertisingIdStore
import app.coroutines.CoroutineScopeProvider
import ads.AdvertisingSettings

class SessionProvider(private val preferencesDataStoreProvider: Provider<DataStore<Preferences>>,
                      private val applicationProvider: Provider<Application>,
                      private val authServiceProvider: Provider<AuthService>,
                      private val advertisingSettingsProvider: Provider<AdvertisingSettings>,
                      private val timehopServiceProvider: Provider<TimehopService>,
                      private val scopeProviderProvider: Provider<CoroutineScopeProvider>,
                      private val sharedPreferencesProvider: Provider<SharedPreferences>,
                      private val wafTokenProvider: Provider<DeviceRepository>,
                      private val subscriptionCoordinatorProvider: Provider<SubscriptionCoordinator>,
                      private val appConstsProvider: Provider<AdvertisingIdStore>) : Factory<SessionManager> {

    override fun get(): SessionManager {
        // Each provider is queried once per get(), in this order, before any store is read from
        // the application.
        val preferencesDataStore = preferencesDataStoreProvider.get()
        val application = applicationProvider.get()
        val authService = authServiceProvider.get()
        val advertisingSettings = advertisingSettingsProvider.get()
        val timehopService = timehopServiceProvider.get()
        val scopeProvider = scopeProviderProvider.get()
        val preferences = sharedPreferencesProvider.get()
        val wafToken = wafTokenProvider.get()
        val subscriptionCoordinator = subscriptionCoordinatorProvider.get()
        val appConsts = appConstsProvider.get()
        // These are the same application extension properties that AuthInterceptorProvider and
        // ConnectionRepositoryProvider read, so all of them point at the same named stores.
        val sessionStore = application.sessionStore
        val userStore = application.userStore
        val contentSourcesStore = application.contentSourcesStore
        // The arguments are positional. The DataStore goes first and the SharedPreferences value
        // tenth, and the application is used only to read the three stores, so it is not passed
        // itself. The constructor takes 12 arguments.
        return SessionManagerImpl(
            preferencesDataStore,
            sessionStore,
            userStore,
            contentSourcesStore,
            authService,
                advertisingSettings,
            scopeProvider,
                timehopService,
                wafToken,
                preferences,
                subscriptionCoordinator,
                appConsts
        )
    }
}
