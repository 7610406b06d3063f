package app.di

import app.calladapter.ApiCallAdapterFactory
import app.converter.JsonConverterFactory
import app.interceptor.BaseHeaderInterceptor
import app.service.ServiceBuilder
import com.timehop.api.AdReportService
import com.timehop.api.DayService
import com.timehop.session.DayManager
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Interceptor
import app.component.data.ReportRepository

class ApiServiceProvider(private val firstProvider: Provider<*>,
                         private val secondProvider: Provider<*>,
                         private val kind: Int
) : Factory<Any> {
    /**
     * The return type depends on kind. For kind 0 the providers must yield ServiceBuilder and
     * BaseHeaderInterceptor, for any other kind DayManager and DayService. A mismatch throws
     * ClassCastException.
     */
    override fun get(): Any {
        // kind 0 builds the ad report service, any other kind the report repository
        if (kind == 0) {
            val serviceBuilder = firstProvider.get() as ServiceBuilder
            val baseHeaderInterceptor = secondProvider.get() as BaseHeaderInterceptor
            // Only the base header interceptor is attached, with no auth interceptor.
            val retrofitBuilder = serviceBuilder.retrofitBuilder("https://abepanel.app.example",
                    listOf<Interceptor>(baseHeaderInterceptor))
            retrofitBuilder.addConverterFactory(JsonConverterFactory.create(serviceBuilder.converter))
            retrofitBuilder.addCallAdapterFactory(ApiCallAdapterFactory())
            return retrofitBuilder.build().create(AdReportService::class.java)
        } else {
            val dayManager = firstProvider.get() as DayManager
            val dayService = secondProvider.get() as DayService
            return ReportRepository(
                    dayManager,
                    dayService
            )
        }
    }
}
