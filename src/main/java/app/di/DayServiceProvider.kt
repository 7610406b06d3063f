package app.di

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import interceptors.AppHeaders
import interceptors.AdHeaders
import interceptors.UserHeaders
import network.ApiEnvironmentFactory
import network.ApiBuilder
import com.timehop.api.DayService
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Interceptor

class DayServiceProvider(private val serviceBuilderProvider: Provider<ApiBuilder>,
                         private val authInterceptorProvider: Provider<AppHeaders>,
                         private val baseHeaderInterceptorProvider: Provider<AdHeaders>,
                         private val baseUrlProvider: ApiEnvironmentFactory,
                         private val fluxModeInterceptorProvider: Provider<UserHeaders>) : Factory<DayService> {

    /**
     * Each call builds a new Retrofit instance for DayService.
     */
    override fun get(): DayService {
        val serviceBuilder = serviceBuilderProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val baseHeaderInterceptor = baseHeaderInterceptorProvider.get()
        val baseUrl = baseUrlProvider.get()
        val fluxModeInterceptor = fluxModeInterceptorProvider.get()
        // DayService is the only service here that gets UserHeaders in addition to the
        // base header and auth interceptors.
        val retrofitBuilder = serviceBuilder.retrofitBuilder(baseUrl.apiBaseUrl(),
            listOf<Interceptor>(baseHeaderInterceptor, authInterceptor, fluxModeInterceptor))
        // The Gson converter reads the day's components with the ApiBuilder's Gson, and the RxJava 2
        // call adapter serves the non-suspend ads and hideMemory calls, as for AdReportService.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(serviceBuilder.converter))
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return retrofitBuilder.build().create(DayService::class.java)
    }
}
