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
}
