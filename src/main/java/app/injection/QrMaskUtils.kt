/*
 * Provides int and float clamping and a penalty score for runs of equal cells in a byte grid. The
 * score scans rows when runCheck is true and columns otherwise.
 */
package app.injection

import app.qr.ByteGrid

object QrMaskUtils {
    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = if (value < min) min else if (value > max) max else value
    // Penalizes every run of five or more equal cells along rows or columns.
    @JvmStatic
    fun computePenalty(matrix: ByteGrid, runCheck: Boolean): Int {
        val outerMax = if (runCheck) matrix.height else matrix.width
        val innerMax = if (runCheck) matrix.width else matrix.height
        var penalty = 0

        repeat(outerMax) { outer ->
            var last: Byte = -1
            var run = 0
            repeat(innerMax) { inner ->
                val value = if (runCheck) matrix.cells[outer][inner] else matrix.cells[inner][outer]
                if (value == last)
                    run++
                else {
                    // A run of n equal cells adds n - 2, so 5 cells add 3 and 7 cells add 5.
                    if (run >= 5)
                        penalty += run - 2
                    last = value
                    run = 1
                }
            }
            // The run still open at the end of a line is never closed inside the loop, so it is
            // scored here.
            if (run >= 5)
                penalty += run - 2
        }

        return penalty
    }
}
