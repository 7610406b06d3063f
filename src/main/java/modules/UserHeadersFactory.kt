/*
 * Supplies UserHeaders by forwarding each get() to one FluxModeInterceptorProvider. That provider
 * is built from a provider of FluxModeProvider or any subtype.
 */
package modules

import app.di.FluxModeInterceptorProvider
import app.features.FluxModeProvider
import dagger.internal.Factory
import interceptors.UserHeaders
import javax.inject.Provider

class UserHeadersFactory(fluxModeProviderProvider: Provider<out FluxModeProvider>) :
    Factory<UserHeaders> by FluxModeInterceptorProvider(fluxModeProviderProvider)
