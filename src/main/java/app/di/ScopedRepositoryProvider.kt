/*
 * Builds a ScopedRepository on each get() from the application's scopedStore, the TimehopService,
 * a CoroutineScopeProvider and an application context.
 */
package app.di

import android.app.Application
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider
import app.component.data.scopedStore
import app.component.data.ScopedRepository
import app.coroutines.CoroutineScopeProvider

class ScopedRepositoryProvider(private val applicationProvider: Provider<Application>,
                               private val timehopServiceProvider: Provider<TimehopService>,
                               private val scopeProviderProvider: Provider<CoroutineScopeProvider>,
                               private val appContextProvider: Provider<Application>) : Factory<ScopedRepository> {

    override fun get(): ScopedRepository {
        val application = applicationProvider.get()
        val service = timehopServiceProvider.get()
        val scopeProvider = scopeProviderProvider.get()
        val applicationContext = appContextProvider.get()
        // Both applicationProvider and appContextProvider are Provider<Application> and are read
        // separately. The first supplies only the scopedStore, and the second is passed as the
        // context argument.
        return ScopedRepository(application.scopedStore, service, scopeProvider, applicationContext)
    }
}
