package modules

import ads.AdvertisingIdStore
import ads.AdvertisingSettings
import advertising.MediaDownloader
import android.app.Application
import app.di.ApiServiceProvider
import app.di.AuthInterceptorProvider
import app.di.AuthServiceProvider
import app.di.BaseHeaderInterceptorProvider
import app.di.DayServiceProvider
import app.di.FluxModeInterceptorProvider
import app.di.OkHttpClientProvider
import app.di.TimehopServiceProvider
import app.features.FluxModeProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.timehop.api.AuthService
import com.timehop.api.DayService
import com.timehop.api.TimehopService
import core.JsonSerializer
import dagger.internal.Factory
import interceptors.AdHeaders
import interceptors.AppHeaders
import interceptors.UserHeaders
import java.io.File
import javax.inject.Provider
import network.ApiBuilder
import network.ConnectionRepositoryFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Dagger-style factories of the network bindings; each get() defers to the app.di provider.

class OkHttpClientFactory(applicationProvider: Provider<Application>) :
    Factory<OkHttpClient> by OkHttpClientProvider(applicationProvider)

class JsonSerializerFactory : Factory<JsonSerializer> {
    override fun get(): JsonSerializer = JsonSerializer()

    object InstanceHolder {
        @JvmField val INSTANCE = JsonSerializerFactory()
    }
}

class JsonConverterFactory(private val jsonSerializerProvider: Provider<JsonSerializer>) : Factory<Converter.Factory> {
    override fun get(): Converter.Factory =
        jsonSerializerProvider.get().json.asConverterFactory("application/json".toMediaType())
}

class AppHeadersFactory(applicationProvider: Provider<Application>) :
    Factory<AppHeaders> by AuthInterceptorProvider(applicationProvider)

class AdHeadersFactory(advertisingSettingsProvider: Provider<AdvertisingSettings>,
                       applicationProvider: Provider<Application>,
                       advertisingIdStoreProvider: Provider<AdvertisingIdStore>) :
    Factory<AdHeaders> by BaseHeaderInterceptorProvider(advertisingSettingsProvider, applicationProvider, advertisingIdStoreProvider)

class UserHeadersFactory(userRepositoryProvider: Provider<out FluxModeProvider>) :
    Factory<UserHeaders> by FluxModeInterceptorProvider(userRepositoryProvider)

class TimehopServiceFactory(apiBuilderProvider: Provider<ApiBuilder>,
                            appHeadersProvider: Provider<AppHeaders>,
                            adHeadersProvider: Provider<AdHeaders>,
                            connectionRepositoryFactory: ConnectionRepositoryFactory) :
    Factory<TimehopService> by TimehopServiceProvider(apiBuilderProvider, appHeadersProvider, adHeadersProvider, connectionRepositoryFactory)

class AuthServiceFactory(apiBuilderProvider: Provider<ApiBuilder>,
                         adHeadersProvider: Provider<AdHeaders>,
                         connectionRepositoryFactory: ConnectionRepositoryFactory) :
    Factory<AuthService> by AuthServiceProvider(apiBuilderProvider, adHeadersProvider, connectionRepositoryFactory)

class DayServiceFactory(apiBuilderProvider: Provider<ApiBuilder>,
                        appHeadersProvider: Provider<AppHeaders>,
                        adHeadersProvider: Provider<AdHeaders>,
                        connectionRepositoryFactory: ConnectionRepositoryFactory,
                        userHeadersProvider: Provider<UserHeaders>) :
    Factory<DayService> by DayServiceProvider(apiBuilderProvider, appHeadersProvider, adHeadersProvider,
        connectionRepositoryFactory, userHeadersProvider)

/**
 * kind 0: the AdReportService, from the ApiBuilder and AdHeaders providers; kind 1: the DayFetcher,
 * from the DayManager and DayService providers.
 */
class SwitchingProviderFactory<T>(firstProvider: Provider<*>, secondProvider: Provider<*>, kind: Int) : Factory<T> {
    private val provider = ApiServiceProvider(firstProvider, secondProvider, kind)

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = provider.get() as T
}

class CacheFactory(private val applicationProvider: Provider<Application>) : Factory<Cache> {
    /**
     * The media cache keeps the most recently used 100 MiB of video; one SimpleCache may use its
     * folder at a time, so this binding must stay scoped.
     */
    override fun get(): Cache {
        val application = applicationProvider.get()
        return SimpleCache(File(application.cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(application))
    }
}

class MediaDownloaderFactory(private val okHttpClientProvider: Provider<OkHttpClient>,
                             private val applicationProvider: Provider<Application>) : Factory<MediaDownloader> {
    override fun get(): MediaDownloader = MediaDownloader(okHttpClientProvider.get(), applicationProvider.get())
}
