/*
 * Answers API-level checks from the running device's Build.VERSION.SDK_INT, with one shared
 * instance in the companion.
 */
package app.util

import android.os.Build

class SdkVersionChecker : VersionChecker {
    override fun isAtLeast(apiLevel: Int): Boolean {
        if (Build.VERSION.SDK_INT >= apiLevel) {
            return true
        }
        return false
    }

    companion object {
        val instance: SdkVersionChecker = SdkVersionChecker()
    }
}
