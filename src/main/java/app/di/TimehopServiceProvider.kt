/*
 * Creates a Retrofit-backed TimehopService for the environment's API base URL. The interceptor
 * list goes to ApiBuilder.retrofitBuilder with base headers first and auth second. Each get()
 * builds a new Retrofit instance and service proxy.
 */
package app.di

import interceptors.AppHeaders
import interceptors.AdHeaders
import network.ApiEnvironmentFactory
import network.ApiBuilder
import app.serialization.ConverterFactories
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Interceptor

class TimehopServiceProvider(private val serviceBuilderProvider: Provider<ApiBuilder>,
                             private val authInterceptorProvider: Provider<AppHeaders>,
                             private val baseHeaderInterceptorProvider: Provider<AdHeaders>,
                             private val baseUrlProvider: ApiEnvironmentFactory): Factory<TimehopService> {

    override fun get(): TimehopService {
        val serviceBuilder = serviceBuilderProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val baseHeaderInterceptor = baseHeaderInterceptorProvider.get()
        val baseUrl = baseUrlProvider.get()
        // Base header and auth interceptors are attached, but not UserHeaders. Standard
        // converters are used, with no custom call adapter.
        val retrofitBuilder = serviceBuilder.retrofitBuilder(baseUrl.apiBaseUrl(),
                listOf<Interceptor>(baseHeaderInterceptor, authInterceptor))
        retrofitBuilder.addConverterFactory(ConverterFactories.standard)
        // Retrofit instances cannot be changed once built, so the converter has to be added before
        // build(). The proxy that create returns turns each interface method into an HTTP call.
        return retrofitBuilder.build().create(TimehopService::class.java)
    }
}
