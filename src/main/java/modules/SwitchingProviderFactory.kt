package modules

import app.di.ApiServiceProvider
import dagger.internal.Factory
import javax.inject.Provider

/**
 * kind 0: the AdReportService, from the ApiBuilder and AdHeaders providers; kind 1: the DayFetcher,
 * from the DayManager and DayService providers.
 */
class SwitchingProviderFactory<T>(firstProvider: Provider<*>, secondProvider: Provider<*>, kind: Int) : Factory<T> {
    private val provider = ApiServiceProvider(firstProvider, secondProvider, kind)

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = provider.get() as T
}
