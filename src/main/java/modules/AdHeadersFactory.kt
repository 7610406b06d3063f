/*
 * Supplies AdHeaders by forwarding each get() to one BaseHeaderInterceptorProvider. Kotlin
 * delegation builds that provider once, from the three providers, when this factory is
 * constructed.
 */
package modules

import ads.AdvertisingIdStore
import ads.AdvertisingSettings
import android.app.Application
import app.di.BaseHeaderInterceptorProvider
import dagger.internal.Factory
import interceptors.AdHeaders
import javax.inject.Provider

/**
 * The parameters are not stored here; only the delegate holds them.
 */
class AdHeadersFactory(advertisingSettingsProvider: Provider<AdvertisingSettings>,
                       applicationProvider: Provider<Application>,
                       advertisingIdStoreProvider: Provider<AdvertisingIdStore>) :
    Factory<AdHeaders> by BaseHeaderInterceptorProvider(advertisingSettingsProvider, applicationProvider, advertisingIdStoreProvider)
