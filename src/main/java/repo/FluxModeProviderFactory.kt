/*
 * Supplies the graph's FluxModeProvider, building a new FluxModeProviderImpl from the scope
 * provider and the module-state source each time get() is called.
 */
package repo

import app.coroutines.CoroutineScopeProvider
import app.features.FluxModeProvider
import app.features.FluxModeProviderImpl
import app.features.ModuleStateSource
import dagger.internal.Factory
import javax.inject.Provider

class FluxModeProviderFactory(
    private val scopeProvider: Provider<CoroutineScopeProvider>,
    private val timeSkipProvider: Provider<out ModuleStateSource>,
) : Factory<FluxModeProvider> {
    override fun get(): FluxModeProvider = FluxModeProviderImpl(scopeProvider.get(), timeSkipProvider.get())
}
