package app.di

import com.timehop.api.AdReportService
import com.timehop.api.abepanelApi
import com.timehop.api.DayService
import com.timehop.session.DayManager
import core.DayFetcher
import dagger.internal.Factory
import interceptors.AdHeaders
import network.ApiBuilder
import javax.inject.Provider
import okhttp3.Interceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceProvider(private val firstProvider: Provider<*>,
                         private val secondProvider: Provider<*>,
                         private val kind: Int
) : Factory<Any> {
    /**
     * The return type depends on kind. For kind 0 the providers must yield ApiBuilder and
     * AdHeaders, for any other kind DayManager and DayService. A mismatch throws
     * ClassCastException.
     */
    override fun get(): Any {
        // kind 0 builds the ad report service, any other kind the day fetcher
        if (kind == 0) {
            val serviceBuilder = firstProvider.get() as ApiBuilder
            val baseHeaderInterceptor = secondProvider.get() as AdHeaders
            // Only the base header interceptor is attached, with no auth interceptor.
            val retrofitBuilder = serviceBuilder.retrofitBuilder(NetworkDefaults.baseUrl(abepanelApi),
                    listOf<Interceptor>(baseHeaderInterceptor))
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(serviceBuilder.converter))
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            return retrofitBuilder.build().create(AdReportService::class.java)
        } else {
            val dayManager = firstProvider.get() as DayManager
            val dayService = secondProvider.get() as DayService
            return DayFetcher(dayManager, dayService)
        }
    }
}
