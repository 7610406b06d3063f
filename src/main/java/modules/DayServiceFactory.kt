/*
 * Supplies the DayService by forwarding each get() to one DayServiceProvider. It is built at
 * construction from the ApiBuilder, AppHeaders, AdHeaders and UserHeaders providers and the
 * environment factory.
 */
package modules

import app.di.DayServiceProvider
import com.timehop.api.DayService
import dagger.internal.Factory
import interceptors.AdHeaders
import interceptors.AppHeaders
import interceptors.UserHeaders
import javax.inject.Provider
import network.ApiBuilder
import network.ApiEnvironmentFactory

/**
 * Unlike TimehopServiceFactory, this factory also takes UserHeaders, which it passes last.
 */
class DayServiceFactory(apiBuilderProvider: Provider<ApiBuilder>,
                        appHeadersProvider: Provider<AppHeaders>,
                        adHeadersProvider: Provider<AdHeaders>,
                        apiEnvironmentFactory: ApiEnvironmentFactory,
                        userHeadersProvider: Provider<UserHeaders>) :
    Factory<DayService> by DayServiceProvider(apiBuilderProvider, appHeadersProvider, adHeadersProvider,
        apiEnvironmentFactory, userHeadersProvider)
