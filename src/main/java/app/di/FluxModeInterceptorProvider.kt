package app.di

import app.features.FluxModeProvider
import app.interceptor.FluxModeInterceptor
import dagger.internal.Factory

class FluxModeInterceptorProvider(private val fluxModeProviderProvider: dagger.internal.Provider<FluxModeProvider>): Factory<FluxModeInterceptor> {

    /**
     * Only DayServiceProvider attaches the resulting interceptor.
     */
    override fun get(): FluxModeInterceptor {
        val featureProvider = fluxModeProviderProvider.get()
        return FluxModeInterceptor(featureProvider)
    }
}
