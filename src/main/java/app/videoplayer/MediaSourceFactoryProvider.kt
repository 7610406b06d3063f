/*
 * Wraps the cache-backed data source factory in a default media source factory that players use to
 * load content.
 */
package app.videoplayer

import android.app.Application
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import javax.inject.Inject
import javax.inject.Provider

class MediaSourceFactoryProvider @Inject constructor(
    private val applicationProvider: Provider<Application>,
    private val cacheFactoryProvider: Provider<*>
) : Provider<Any> {
    /**
     * The cast throws ClassCastException unless the injected provider yields a
     * CacheDataSource.Factory, such as the one CacheFactoryProvider returns.
     */
    override fun get(): Any = DefaultMediaSourceFactory(
        DefaultDataSource.Factory(
            applicationProvider.get(),
            cacheFactoryProvider.get() as CacheDataSource.Factory
        )
    )
}
