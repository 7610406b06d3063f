/*
 * Converts durations between DurationUnit values by going through java.util.concurrent.TimeUnit.
 * It also treats blank or "null" strings as empty, and builds a Compose Rect from a packed offset
 * and a packed size.
 */
package app.util

import androidx.compose.ui.geometry.Rect
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

open class DurationUtils {
    companion object {
        /**
         * The match is case-insensitive but untrimmed: "NULL" counts as empty, " null " does not.
         */
        fun String.isNullOrEmptyString() = this.isBlank() || this.lowercase() == "null"

        /**
         * ratio is how many target units fit in one source unit. TimeUnit.convert truncates, so a
         * coarser target gives 0 and the division path is used.
         */
        fun convertDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val ratio = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
            if (ratio > 0) {
                return value * ratio
            }
            // E.g. 1500 ms to seconds: the ratio is 0, so 1500 is divided by 1000, giving 1.5.
            return value / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
        }

        /**
         * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
         * on overflow; e.g. 1999 ms gives 1 second.
         */
        fun convertLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        /**
         * E.g. an offset of (10, 20) and a size of (30, 40) give Rect(10, 20, 40, 60).
         */
        fun toRect(left: Long, size: Long) =
            // left is a packed Offset (x high, y low) and size a packed Size (width high, height low).
            Rect(
                Float.fromBits((left shr 32).toInt()),
                Float.fromBits(left.toInt()),
                Float.fromBits((left shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
                Float.fromBits(left.toInt()) + Float.fromBits(size.toInt()),
            )
    }
}
