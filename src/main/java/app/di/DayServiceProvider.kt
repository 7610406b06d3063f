package app.di

import app.calladapter.ApiCallAdapterFactory
import app.converter.JsonConverterFactory
import app.interceptor.AuthInterceptor
import app.interceptor.BaseHeaderInterceptor
import app.interceptor.FluxModeInterceptor
import app.service.ApiEnvironmentProvider
import app.service.ServiceBuilder
import com.timehop.api.DayService
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Interceptor

class DayServiceProvider(private val serviceBuilderProvider: Provider<ServiceBuilder>,
                         private val authInterceptorProvider: Provider<AuthInterceptor>,
                         private val baseHeaderInterceptorProvider: Provider<BaseHeaderInterceptor>,
                         private val baseUrlProvider: ApiEnvironmentProvider,
                         private val fluxModeInterceptorProvider: dagger.internal.Provider<FluxModeInterceptor>) : Factory<DayService> {

    /**
     * Each call builds a new Retrofit instance for DayService.
     */
    override fun get(): DayService {
        val serviceBuilder = serviceBuilderProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val baseHeaderInterceptor = baseHeaderInterceptorProvider.get()
        val baseUrl = baseUrlProvider.get()
        val fluxModeInterceptor = fluxModeInterceptorProvider.get()
        // DayService is the only service here that gets FluxModeInterceptor in addition to the
        // base header and auth interceptors.
        val retrofitBuilder = serviceBuilder.retrofitBuilder(baseUrl.apiBaseUrl(),
            listOf<Interceptor>(baseHeaderInterceptor, authInterceptor, fluxModeInterceptor))
        // The JSON converter wraps the ServiceBuilder's converter, and ApiCallAdapterFactory
        // adapts the call return types, as for AdReportService.
        retrofitBuilder.addConverterFactory(JsonConverterFactory.create(serviceBuilder.converter))
        retrofitBuilder.addCallAdapterFactory(ApiCallAdapterFactory())
        return retrofitBuilder.build().create(DayService::class.java)
    }
}
