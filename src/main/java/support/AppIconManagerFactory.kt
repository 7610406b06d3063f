/*
 * Supplies the graph's AppIconManager as an AppIconManagerImpl over the application, a coroutine
 * scope, the preferences DataStore and the subscription coordinator. Each get() resolves the four
 * providers at that moment and builds a new manager from them.
 */
package support

import advertising.AppIconManager
import advertising.AppIconManagerImpl
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import app.features.SubscriptionCoordinator
import dagger.internal.Factory
import javax.inject.Provider

class AppIconManagerFactory(
    private val applicationProvider: Provider<Application>,
    private val scopeProvider: Provider<CoroutineScopeProvider>,
    private val preferencesDataStoreProvider: Provider<DataStore<Preferences>>,
    private val subscriptionCoordinatorProvider: Provider<SubscriptionCoordinator>,
) : Factory<AppIconManager> {
    override fun get(): AppIconManager = AppIconManagerImpl(
        applicationProvider.get(),
        scopeProvider.get(),
        preferencesDataStoreProvider.get(),
        subscriptionCoordinatorProvider.get(),
    )
}
