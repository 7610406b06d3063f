/*
 * Offers a codename check for preview Android builds and, on first access, queries SDK extension
 * versions on API 30 and above.
 */
package app.util2

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersions {
    const val baseValue = 0

    @JvmStatic
    fun isAtLeastCodename(requiredCodename: String, currentCodename: String): Boolean {
        // "REL" marks a final release build, which never counts as a preview codename, so the
        // answer is false.
        if ("REL" == currentCodename) {
            return false
        }
        // Compares case-insensitively by plain string order: current "UpsideDownCake" against
        // required "Tiramisu" gives true because U sorts after T.
        val result = currentCodename.uppercase(Locale.ROOT)
            .compareTo(requiredCodename.uppercase(Locale.ROOT))
        return result >= 0
    }

    init {
        val baseValue = Build.VERSION.SDK_INT
        if (baseValue >= Build.VERSION_CODES.R) {
            ExtensionReader.extensionVersion(Build.VERSION_CODES.R)
        }
        if (baseValue >= Build.VERSION_CODES.R) {
            ExtensionReader.extensionVersion(Build.VERSION_CODES.S)
        }
        if (baseValue >= Build.VERSION_CODES.R) {
            ExtensionReader.extensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (baseValue >= Build.VERSION_CODES.R) {
            ExtensionReader.extensionVersion(1000000)
        }
    }

    object ExtensionReader {

        /**
         * SdkExtensions exists only from API 30, hence the SDK_INT checks before each call.
         */
        fun extensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
