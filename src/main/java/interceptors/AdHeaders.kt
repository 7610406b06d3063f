package interceptors

import ads.AdvertisingIdStore
import ads.AdvertisingSettings
import android.app.Application
import androidx.core.os.ConfigurationCompat
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app and the device on every request.
 */
class AdHeaders(private val advertisingSettings: AdvertisingSettings,
                private val appInfo: AdvertisingIdStore,
                private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the language code is sent, without a region: a locale of en_US gives "en".
        val language = ConfigurationCompat.getLocales(application.resources.configuration)[0]?.language.orEmpty()
        val request = chain.request().newBuilder()
            .header("TH-App-Platform", "android")
            .header("TH-App-Version", appInfo.version)
            .header("Accept-Language", language)
            .header("TH-Device-ID", advertisingSettings.getId())
            .build()
        return chain.proceed(request)
    }
}
