/*
 * Supplies the TimehopService by forwarding each get() to one TimehopServiceProvider, built at
 * construction from the ApiBuilder, AppHeaders and AdHeaders providers.
 */
package modules

import app.di.TimehopServiceProvider
import com.timehop.api.TimehopService
import dagger.internal.Factory
import interceptors.AdHeaders
import interceptors.AppHeaders
import javax.inject.Provider
import network.ApiBuilder
import network.ApiEnvironmentFactory

/**
 * The environment factory is passed on itself, not an environment, so the delegate decides when
 * the base URL is read.
 */
class TimehopServiceFactory(apiBuilderProvider: Provider<ApiBuilder>,
                            appHeadersProvider: Provider<AppHeaders>,
                            adHeadersProvider: Provider<AdHeaders>,
                            apiEnvironmentFactory: ApiEnvironmentFactory) :
    Factory<TimehopService> by TimehopServiceProvider(apiBuilderProvider, appHeadersProvider, adHeadersProvider, apiEnvironmentFactory)
