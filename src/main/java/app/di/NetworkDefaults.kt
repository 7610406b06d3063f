package app.di

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.time.Duration

object NetworkDefaults {
    val shortTimeout: Duration = Duration.ofSeconds(10)
    val longTimeout: Duration = Duration.ofSeconds(60)

    /**
     * Messages go to Timber at debug level. While the level is NONE, nothing is logged.
     */
    val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.d(message) }.apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * System property naming a stand-in server (for example "http://127.0.0.1:8080/") that
     * replaces every API host when set.
     */
    const val BASE_URL_PROPERTY = "api.base.url"

    fun baseUrl(default: String): String = System.getProperty(BASE_URL_PROPERTY) ?: default
}
