package advertising

import android.app.Application
import io.reactivex.Maybe
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches remote media into the app's cache folder so it can be shared as a file.
 */
class MediaDownloader(private val okHttpClient: OkHttpClient, private val application: Application) {

    /**
     * Nothing runs until the Maybe is subscribed; the download then blocks the subscribing thread.
     * A failed response ends the Maybe with an IOException.
     */
    fun download(url: String): Maybe<File> = Maybe.fromCallable {
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Download failed: HTTP ${response.code}")
            val dir = File(application.cacheDir, "shared_media").apply { mkdirs() }
            File.createTempFile("media", null, dir).also { file ->
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
        }
    }
}
