/*
 * Builds a cache-backed data source factory as an untyped value. Reads are served from the
 * injected cache and fall back to an OkHttp network source whose user agent carries the app's
 * label, so callers must cast the result to CacheDataSource.Factory.
 */
package app.videoplayer

import android.app.Application
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class CacheFactoryProvider @Inject constructor(
    private val applicationProvider: Provider<Application>,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val cacheProvider: Provider<Cache>
) : Provider<Any> {
    override fun get(): Any {
        val application = applicationProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val cache = cacheProvider.get()
        return CacheDataSource.Factory().apply {
            setCache(cache)
            // If reading from the cache fails, the data is fetched from upstream instead of the
            // read failing.
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            setUpstreamDataSourceFactory(
                OkHttpDataSource.Factory(okHttpClient).apply {
                    // The app's label from the package manager becomes the application name in the
                    // user agent string.
                    setUserAgent(Util.getUserAgent(application, application.applicationInfo.loadLabel(application.packageManager).toString()))
                }
            )
        }
    }
}
