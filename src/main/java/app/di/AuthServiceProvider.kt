package app.di

import interceptors.AdHeaders
import network.ApiEnvironmentFactory
import network.ApiBuilder
import app.serialization.ConverterFactories
import com.timehop.api.AuthService
import dagger.internal.Factory
import javax.inject.Provider

class AuthServiceProvider(private val serviceBuilderProvider: Provider<ApiBuilder>,
                          private val baseHeaderInterceptorProvider: Provider<AdHeaders>,
                          private val baseUrlProvider: ApiEnvironmentFactory) : Factory<AuthService> {

    /**
     * Each call builds a new Retrofit instance. The base URL is read when get() runs.
     */
    override fun get(): AuthService {
        val serviceBuilder = serviceBuilderProvider.get()
        val baseHeaderInterceptor = baseHeaderInterceptorProvider.get()
        val baseUrl = baseUrlProvider.get()
        // Only the base header interceptor is attached, so auth calls carry no AppHeaders.
        // Standard converters are used, with no custom call adapter.
        val retrofitBuilder = serviceBuilder.retrofitBuilder(baseUrl.apiBaseUrl(),
            listOf(baseHeaderInterceptor))
        retrofitBuilder.addConverterFactory(ConverterFactories.standard)
        return retrofitBuilder.build().create(AuthService::class.java)
    }
}
