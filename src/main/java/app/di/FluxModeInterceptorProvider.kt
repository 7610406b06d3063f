/*
 * Wraps a FluxModeProvider in a new UserHeaders interceptor on each get(). The out projection
 * accepts a Provider of any FluxModeProvider subtype.
 */
package app.di

import app.features.FluxModeProvider
import interceptors.UserHeaders
import javax.inject.Provider
import dagger.internal.Factory

class FluxModeInterceptorProvider(private val fluxModeProviderProvider: Provider<out FluxModeProvider>): Factory<UserHeaders> {

    override fun get(): UserHeaders {
        return UserHeaders(fluxModeProviderProvider.get())
    }
}
