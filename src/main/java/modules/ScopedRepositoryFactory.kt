/*
 * Supplies the ScopedRepository by forwarding each get() to one ScopedRepositoryProvider, built at
 * construction from these four providers.
 */
package modules

import android.app.Application
import app.component.data.ScopedRepository
import app.coroutines.CoroutineScopeProvider
import app.di.ScopedRepositoryProvider
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider

/**
 * applicationProvider and appContextProvider are both Provider<Application>; the delegate receives
 * them as separate arguments, first and last.
 */
class ScopedRepositoryFactory(
    applicationProvider: Provider<Application>,
    timehopServiceProvider: Provider<TimehopService>,
    scopeProvider: Provider<CoroutineScopeProvider>,
    appContextProvider: Provider<Application>,
) : Factory<ScopedRepository> by ScopedRepositoryProvider(applicationProvider, timehopServiceProvider, scopeProvider, appContextProvider)
