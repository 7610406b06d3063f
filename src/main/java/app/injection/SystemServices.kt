/*
 * Groups accessors for five Android system managers behind one interface that callers query for
 * each manager.
 */
package app.injection

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.net.ConnectivityManager
import android.os.PowerManager
import android.view.WindowManager

/**
 * Access to the Android system services.
 */
interface SystemServices {
    /**
     * Every accessor here returns a nullable type, so callers must handle a missing manager.
     */
    fun connectivityManager(): ConnectivityManager?

    fun storageStatsManager(): StorageStatsManager?

    fun windowManager(): WindowManager?

    fun powerManager(): PowerManager?

    fun activityManager(): ActivityManager?
}
