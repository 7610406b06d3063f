package app.di

import android.app.Application
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.features.SubscriptionCoordinator
import app.component.data.contentSourcesStore2
import app.component.data.eventsStore
import app.component.data.userStore
import com.timehop.api.AuthService
import com.timehop.api.TimehopService
import com.timehop.data.SessionManagerImpl
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.WafToken
import app.advertising.AppConsts
import app.coroutines.CoroutineScopeProvider
import app.advertising.AdvertisingSettings

class SessionProvider(private val preferencesDataStoreProvider: Provider<DataStore<Preferences>>,
                      private val applicationProvider: Provider<Application>,
                      private val authServiceProvider: Provider<AuthService>,
                      private val advertisingSettingsProvider: Provider<AdvertisingSettings>,
                      private val timehopServiceProvider: Provider<TimehopService>,
                      private val scopeProviderProvider: Provider<CoroutineScopeProvider>,
                      private val sharedPreferencesProvider: Provider<SharedPreferences>,
                      private val wafTokenProvider: Provider<WafToken>,
                      private val subscriptionCoordinatorProvider: dagger.internal.Provider<SubscriptionCoordinator>,
                      private val appConstsProvider: Provider<AppConsts>) : Factory<SessionManagerImpl> {

    /**
     * Each call resolves all ten providers and builds a new SessionManagerImpl.
     */
    override fun get(): SessionManagerImpl {
        val preferencesDataStore2 = preferencesDataStoreProvider.get()
        val application = applicationProvider.get()
        val authService = authServiceProvider.get()
        val advertisingSettings = advertisingSettingsProvider.get()
        val timehopService = timehopServiceProvider.get()
        val scopeProvider = scopeProviderProvider.get()
        val preferences = sharedPreferencesProvider.get()
        val wafToken = wafTokenProvider.get()
        val subscriptionCoordinator = subscriptionCoordinatorProvider.get()
        val appConsts = appConstsProvider.get()
        // userStore2 holds eventsStore and sessionStore holds contentSourcesStore2. The local
        // names do not match the store names.
        val userStore2 = application.eventsStore
        val userStore = application.userStore
        val sessionStore = application.contentSourcesStore2
        // Arguments are positional. advertisingSettings comes before scopeProvider and
        // timehopService, unlike the order the providers were read, so this list must follow the
        // constructor's order.
        return SessionManagerImpl(
            preferencesDataStore2,
            userStore2,
            userStore,
            sessionStore,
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
