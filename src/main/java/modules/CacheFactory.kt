package modules

import android.app.Application
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.internal.Factory
import java.io.File
import javax.inject.Provider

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
