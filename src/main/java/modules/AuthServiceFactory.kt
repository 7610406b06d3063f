/*
 * Supplies the AuthService by forwarding each get() to one AuthServiceProvider. That provider is
 * built at construction from the ApiBuilder and AdHeaders providers and the environment factory.
 */
package modules

import app.di.AuthServiceProvider
import com.timehop.api.AuthService
import dagger.internal.Factory
import interceptors.AdHeaders
import javax.inject.Provider
import network.ApiBuilder
import network.ApiEnvironmentFactory

class AuthServiceFactory(apiBuilderProvider: Provider<ApiBuilder>,
                         adHeadersProvider: Provider<AdHeaders>,
                         apiEnvironmentFactory: ApiEnvironmentFactory) :
    Factory<AuthService> by AuthServiceProvider(apiBuilderProvider, adHeadersProvider, apiEnvironmentFactory)
