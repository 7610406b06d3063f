package app.di

import app.interceptor.AuthInterceptor
import app.interceptor.BaseHeaderInterceptor
import app.serialization.ConverterFactories
import app.service.ApiEnvironmentProvider
import app.service.ServiceBuilder
import com.timehop.api.TimehopService
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Interceptor

class TimehopServiceProvider(private val serviceBuilderProvider: Provider<ServiceBuilder>,
                             private val authInterceptorProvider: Provider<AuthInterceptor>,
                             private val baseHeaderInterceptorProvider: Provider<BaseHeaderInterceptor>,
                             private val baseUrlProvider: ApiEnvironmentProvider): Factory<TimehopService> {

    /**
     * Each call builds a new Retrofit instance for TimehopService.
     */
    override fun get(): TimehopService {
        val serviceBuilder = serviceBuilderProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val baseHeaderInterceptor = baseHeaderInterceptorProvider.get()
        val baseUrl = baseUrlProvider.get()
        // Base header and auth interceptors are attached, but not FluxModeInterceptor. Standard
        // converters are used, with no custom call adapter.
        val retrofitBuilder = serviceBuilder.retrofitBuilder(baseUrl.apiBaseUrl(),
                listOf<Interceptor>(baseHeaderInterceptor, authInterceptor))
        retrofitBuilder.addConverterFactory(ConverterFactories.standard)
        return retrofitBuilder.build().create(TimehopService::class.java)
    }
}
