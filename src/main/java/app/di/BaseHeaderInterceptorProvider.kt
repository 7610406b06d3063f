/*
 * Builds a new AdHeaders interceptor on each get() call from the advertising settings, the
 * AdvertisingIdStore and the application. The service factories in this package take an AdHeaders
 * as the base header interceptor that starts their interceptor list.
 */
package app.di

import android.app.Application
import ads.AdvertisingSettings
import ads.AdvertisingIdStore
import interceptors.AdHeaders
import dagger.internal.Factory
import javax.inject.Provider

class BaseHeaderInterceptorProvider(private val advertisingSettingsProvider: Provider<AdvertisingSettings>,
                                    private val applicationProvider: Provider<Application>,
                                    private val appConsts: Provider<AdvertisingIdStore>) : Factory<AdHeaders> {

    override fun get(): AdHeaders {
        val advertisingSettings = advertisingSettingsProvider.get()
        val appConstant = appConsts.get()
        val application = applicationProvider.get()
        return AdHeaders(advertisingSettings, appConstant, application)
    }
}
