/*
 * Builds a new MediaDownloader on each get() from the OkHttpClient and the application that the
 * providers give.
 */
package modules

import advertising.MediaDownloader
import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class MediaDownloaderFactory(private val okHttpClientProvider: Provider<OkHttpClient>,
                             private val applicationProvider: Provider<Application>) : Factory<MediaDownloader> {
    /**
     * Both providers are read at call time, not at construction.
     */
    override fun get(): MediaDownloader = MediaDownloader(okHttpClientProvider.get(), applicationProvider.get())
}
