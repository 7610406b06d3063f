/*
 * Builds an OkHttpClient that sets a user agent header, logs through Timber, caches responses on
 * disk under the app's cache directory, pins certificates on older devices and takes its timeouts
 * from NetworkDefaults. Each get() creates a fresh builder, cache object and client.
 */
package app.di

import android.app.Application
import android.os.Build
import app.socket.DelegatingSocketFactory
import com.timehop.R
import dagger.internal.Factory
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.net.SocketFactory
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

class OkHttpClientProvider(private val applicationProvider: Provider<Application>) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val application = applicationProvider.get()

        val builder = OkHttpClient.Builder().apply {
            // The format resource's placeholders are filled in this order: app name, version
            // string, Android release, model, brand, device and the default locale's language
            // code.
            val userAgent = application.getString(R.string.user_agent_format,
                    application.getString(R.string.app_name),
                    "4.19.2", Build.VERSION.RELEASE, Build.MODEL, Build.BRAND,
                    Build.DEVICE, Locale.getDefault().language)
            // This interceptor is added before logging, so the logging interceptor sees the
            // User-Agent it sets. With the NetworkDefaults level of NONE, the logging interceptor
            // writes nothing.
            addInterceptor(UserAgentInterceptor(userAgent))

            addInterceptor(NetworkDefaults.loggingInterceptor)

            // The 50L keeps the product a Long: 50 * 1024 * 1024 = 52,428,800 bytes. Every get()
            // call creates a new Cache over the same directory.
            cache(Cache(File(application.cacheDir, "http_cache"),
                    50L * 1024 * 1024)) // 50 MiB

            // Certificates are pinned only on devices below API 24
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val notTrusted = CertificatePinner.Builder()
                        .add("api.app.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                        .add("api.app.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                        .add("api.app.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                        .add("api.app.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                        .add("api.app.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                        .build()
                certificatePinner(notTrusted)
            }

            // Read, write and ping use the 60 second long timeout (60,000 ms). Only connecting
            // uses the 10 second short one (10,000 ms).
            readTimeout(NetworkDefaults.longTimeout.toMillis(), TimeUnit.MILLISECONDS)
            writeTimeout(NetworkDefaults.longTimeout.toMillis(), TimeUnit.MILLISECONDS)
            pingInterval(NetworkDefaults.longTimeout.toMillis(), TimeUnit.MILLISECONDS)
            connectTimeout(NetworkDefaults.shortTimeout.toMillis(), TimeUnit.MILLISECONDS)

            // Sockets come from the platform default factory, wrapped by DelegatingSocketFactory.
            socketFactory(DelegatingSocketFactory(SocketFactory.getDefault()))
        }
        return builder.build()
    }
}
