package app.tracking

import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal suspend fun advertisingIdJob() {
    // Up to three attempts, stopping at the first success
    for (i in 0..2) {
        val result = runCatching {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.appContext())
            Platform.advertisingIdInfo = advertisingIdInfo
        }
        // Retries run back to back with no delay; if all three fail, Platform.advertisingIdInfo
        // keeps its previous value.
        if (result.isSuccess) break
    }
}
