/*
 * Holds shared helpers for the injection code: a volatile shared-state holder, a null-tolerant
 * closer, a mapping from integer blend codes to Android BlendMode, and a parser that turns split
 * APK file names into config names. The helpers are independent of each other, share no state
 * beyond the instance field, and need no particular call order.
 */
package app.injection

import android.graphics.BlendMode
import java.io.File
import java.io.IOException

object AppUtils {
    @Volatile
    var instance: com.timehop.SharedState? = null

    /**
     * A null argument is a no-op, and only IOException is swallowed, so any other exception thrown
     * by close still reaches the caller.
     */
    fun closeQuietly(closeable: androidx.media3.datasource.a_2?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: IOException) {
            }
        }
    }

    // Maps a blend mode value to the matching Android BlendMode, falling back to SRC_IN.
    fun toBlendMode(mode: Int): BlendMode {
        // Any unmatched value returns SRC_IN. BlendMode exists only from API 29.
        return when {
            // Each literal from 0 through 28 appears exactly once below, so every code in that
            // range has its own branch, and anything outside it reaches the else branch.
            blend.BlendModeValue.isEqual(mode, 0) -> BlendMode.CLEAR
            blend.BlendModeValue.isEqual(mode, 27)  -> BlendMode.COLOR
            blend.BlendModeValue.isEqual(mode, 19)  -> BlendMode.COLOR_BURN
            blend.BlendModeValue.isEqual(mode, 18) -> BlendMode.COLOR_DODGE
            blend.BlendModeValue.isEqual(mode, 16)  -> BlendMode.DARKEN
            blend.BlendModeValue.isEqual(mode, 22) -> BlendMode.DIFFERENCE
            blend.BlendModeValue.isEqual(mode, 2)  -> BlendMode.DST
            blend.BlendModeValue.isEqual(mode, 10) -> BlendMode.DST_ATOP
            blend.BlendModeValue.isEqual(mode, 11) -> BlendMode.XOR
            blend.BlendModeValue.isEqual(mode, 12) -> BlendMode.PLUS
            blend.BlendModeValue.isEqual(mode, 6)   -> BlendMode.DST_IN
            blend.BlendModeValue.isEqual(mode, 8)  -> BlendMode.DST_OUT
            blend.BlendModeValue.isEqual(mode, 4)  -> BlendMode.DST_OVER
            blend.BlendModeValue.isEqual(mode, 23) -> BlendMode.EXCLUSION
            blend.BlendModeValue.isEqual(mode, 20) -> BlendMode.HARD_LIGHT
            blend.BlendModeValue.isEqual(mode, 25) -> BlendMode.HUE
            blend.BlendModeValue.isEqual(mode, 17)  -> BlendMode.LIGHTEN
            blend.BlendModeValue.isEqual(mode, 28) -> BlendMode.LUMINOSITY
            blend.BlendModeValue.isEqual(mode, 13) -> BlendMode.MODULATE
            blend.BlendModeValue.isEqual(mode, 24) -> BlendMode.MULTIPLY
            blend.BlendModeValue.isEqual(mode, 15)  -> BlendMode.OVERLAY
            blend.BlendModeValue.isEqual(mode, 26) -> BlendMode.SATURATION
            blend.BlendModeValue.isEqual(mode, 14)  -> BlendMode.SCREEN
            blend.BlendModeValue.isEqual(mode, 21) -> BlendMode.SOFT_LIGHT
            blend.BlendModeValue.isEqual(mode, 1) -> BlendMode.SRC
            blend.BlendModeValue.isEqual(mode, 9) -> BlendMode.SRC_ATOP
            blend.BlendModeValue.isEqual(mode, 5) -> BlendMode.SRC_IN
            blend.BlendModeValue.isEqual(mode, 7) -> BlendMode.SRC_OUT
            blend.BlendModeValue.isEqual(mode, 3) -> BlendMode.SRC_OVER
            else -> BlendMode.SRC_IN
        }
    }

    // Derives the split config name from a split APK file name; the base APK maps to "".
    fun getConfigName(file: File): String =
        file.name.let {
            // A file without the .apk suffix makes require throw IllegalArgumentException.
            require(it.endsWith(".apk")) { "Non-apk found in splits directory." }
            // An optional underscore-plus-digits suffix is stripped with the extension, so
            // "feature-master_2.apk" becomes "feature-master".
            it.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
        }.let { baseName ->
            when (baseName) {
                "base-master",
                "base-main" -> ""
                else -> {
                    // A base split keeps its qualifier under a config. prefix, so "base-xxhdpi"
                    // becomes "config.xxhdpi".
                    if (baseName.startsWith("base-")) {
                        baseName.replace("base-", "config.")
                    } else {
                        // A feature split turns its dash into ".config.", and master or main
                        // qualifiers are then removed, so "feature-xxhdpi" becomes
                        // "feature.config.xxhdpi" and "feature-master" becomes "feature".
                        baseName.replace("-", ".config.")
                            .replace(".config.master", "")
                            .replace(".config.main", "")
                    }
                }
            }
        }
}
