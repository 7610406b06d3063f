/*
 * Gives a per-user JSON file in a fresh state: the folder is created if missing and an old file
 * deleted; null if either fails.
 */
package app.tornelix

import android.content.Context
import java.io.File

internal fun Context.userDataFile(userId: Int): File? {
    val dataDir = File(filesDir, "user")
    return dataDir.run {
        when {
            exists() -> this
            mkdirs() -> this
            else -> null
        }
    }?.let { File(dataDir, "timehop_${userId}_data.json") }?.takeUnless {
        it.exists() && !it.delete()
    }
}
