package app.di

import android.app.Application
import app.advertising.AdvertisingSettings
import app.advertising.AppConsts
import app.interceptor.BaseHeaderInterceptor
import dagger.internal.Factory
import javax.inject.Provider

class BaseHeaderInterceptorProvider(private val advertisingSettingsProvider: Provider<AdvertisingSettings>,
                                    private val applicationProvider: Provider<Application>,
                                    private val appConsts: dagger.internal.Provider<AppConsts>) : Factory<BaseHeaderInterceptor> {

    /**
     * Each call creates a new interceptor. It is attached by the auth, day, Timehop and ad report
     * service providers.
     */
    override fun get(): BaseHeaderInterceptor {
        val advertisingSettings = advertisingSettingsProvider.get()
        val appConstant = appConsts.get()
        val application = applicationProvider.get()
        return BaseHeaderInterceptor(advertisingSettings, appConstant, application)
    }
}
