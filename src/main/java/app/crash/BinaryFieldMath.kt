package app.crash

import bits.FieldOps
import cache.CacheStore
import entries.CacheValue
import keys.CacheKey
import style.DataSourceModule
import style.Magnitude
import java.io.File

internal object BinaryFieldMath: CacheStore {
    /**
     * Adds two 8-word polynomials bit by bit; x, y and out each need at least 8 words.
     */
    fun xor(x: LongArray, y: LongArray, out: LongArray) {
        out[0] = x[0] xor y[0]
        out[1] = x[1] xor y[1]
        out[2] = x[2] xor y[2]
        out[3] = x[3] xor y[3]
        out[4] = x[4] xor y[4]
        out[5] = x[5] xor y[5]
        out[6] = x[6] xor y[6]
        out[7] = x[7] xor y[7]
    }

    /**
     * Maps [t] and [flags] to a style code: 1 when [t] is at least [Magnitude.ZERO],
     * 2 when [flags] matches 1, 3 for both and 0 otherwise.
     */
    fun toFlagBits(
        t: Magnitude,
        flags: Int,
    ): Int {
        val isPositive = t >= Magnitude.ZERO
        val principal = DataSourceModule.hasBit(flags, 1)

        return if (principal && isPositive) {
            3
        } else if (isPositive) {
            1
        } else if (principal) {
            2
        } else {
            0
        }
    }

    /**
     * Splits the 4-word value `x` into four 60-bit limbs in `y`; the top limb is not masked.
     *
     * @param x the 4-word value to split.
     * @param y the 4-word result buffer.
     */
    fun reduceHalf(
        x: LongArray,
        y: LongArray,
    ) {
        val x0 = x[0]
        val x1 = x[1]
        val x2 = x[2]
        val x3 = x[3]
        // Limb i holds bits 60*i to 60*i+59; e.g. y[2] takes the top 8 bits of x1 and the low 52
        // bits of x2 (bits 120 to 179).
        y[0] = x0 and 0xfffffffffffffffL
        y[1] = ((x0 ushr 60) xor (x1 shl 4)) and 0xfffffffffffffffL
        y[2] = ((x1 ushr 56) xor (x2 shl 8)) and 0xfffffffffffffffL
        // x3 shl 12 drops the top 12 bits of x3. Values from reduceProduct keep word 3 under 47
        // bits, so nothing is lost for them.
        y[3] = (x2 ushr 52) xor (x3 shl 12)
    }

    /**
     * Multiply the polynomial `x` by the polynomial `y` without reduction, and store the
     * 8-word product in `out`.
     *
     * @param x the first 4-word input.
     * @param y the second 4-word input.
     * @param out the output (`x`*`y`).
     * @see reduceProduct
     */
    fun multiply(
        x: LongArray,
        y: LongArray,
        out: LongArray,
    ) {
        // out must be all zero on entry, because every partial product is xored into it.
        val t0 = LongArray(4)
        val t1 = LongArray(4)
        reduceHalf(x, t0)
        reduceHalf(y, t1)
        val tmp = LongArray(8)
        multiplyStep(tmp, out, t0[0], t1[0], 0)
        multiplyStep(tmp, out, t0[1], t1[1], 1)
        multiplyStep(tmp, out, t0[2], t1[2], 2)
        multiplyStep(tmp, out, t0[3], t1[3], 3)
        // Two Karatsuba levels: the xored limb pairs below give the cross terms, so 9 limb
        // products are needed instead of 16.
        var i = 5
        while (i > 0) {
            out[i] = out[i] xor out[i - 1]
            i--
        }
        multiplyStep(tmp, out, t0[0] xor t0[1], t1[0] xor t1[1], 1)
        multiplyStep(tmp, out, t0[2] xor t0[3], t1[2] xor t1[3], 3)
        i = 7
        while (i > 1) {
            out[i] = out[i] xor out[i - 2]
            i--
        }
        val k = t0[0] xor t0[2]
        val l = t0[1] xor t0[3]
        val r = t1[0] xor t1[2]
        val s = t1[1] xor t1[3]
        multiplyStep(tmp, out, k xor l, r xor s, 3)
        // u needs 3 words because the step at index 1 writes u[1] and u[2].
        val u = LongArray(3)
        multiplyStep(tmp, u, k, r, 0)
        multiplyStep(tmp, u, l, s, 1)
        out[2] = out[2] xor u[0]
        out[3] = out[3] xor (u[0] xor u[1])
        out[4] = out[4] xor (u[1] xor u[2])
        out[5] = out[5] xor u[2]
        // Repacks the 60-bit limbs into 64-bit words. Limb 2 starts at bit 120 = 64 + 56, so its
        // low 8 bits go to the top of out[1] and the rest is shifted right by 8.
        val o0 = out[0]
        val o1 = out[1]
        val o6 = out[6]
        val o7 = out[7]
        out[0] = o0 xor (o1 shl 60)
        out[1] = (o1 ushr 4) xor (out[2] shl 56)
        out[2] = (out[2] ushr 8) xor (out[3] shl 52)
        out[3] = (out[3] ushr 12) xor (out[4] shl 48)
        out[4] = (out[4] ushr 16) xor (out[5] shl 44)
        out[5] = (out[5] ushr 20) xor (o6 shl 40)
        out[6] = (o6 ushr 24) xor (o7 shl 36)
        out[7] = o7 ushr 28
    }

    /**
     * Carry-less multiplies [x] by [y] using a 3-bit window table in [tmp] and adds the
     * product into out[index] and out[index + 1].
     */
    fun multiplyStep(
        tmp: LongArray,
        out: LongArray,
        x: Long,
        y: Long,
        index: Int,
    ) {
        // tmp[k] holds y times the 3-bit polynomial k. tmp[0] is never written, so it must stay
        // zero.
        tmp[1] = y
        tmp[2] = y shl 1
        tmp[3] = tmp[2] xor y
        tmp[4] = y shl 2
        tmp[5] = tmp[4] xor y
        tmp[6] = tmp[3] shl 1
        tmp[7] = tmp[6] xor y

        // The lowest 6 bits of x are handled here. The loop then takes 6-bit windows from bit 54
        // down to bit 6.
        var u: Long = tmp[x.toInt() and 7]
        u = u xor ((tmp[(x ushr 3).toInt() and 7] shl 3))
        var tmp0 = 0L
        var i = 54
        while (true) {
            val v = tmp[(x ushr i).toInt() and 7]
            val vv = v xor ((tmp[(x ushr (i + 3)).toInt() and 7]) shl 3)
            u = u xor (vv shl i)
            // A negative shift count uses only its low 6 bits, so ushr -i is ushr (64 - i). This
            // keeps the bits that vv shl i drops.
            tmp0 = tmp0 xor (vv ushr -i)
            i -= 6
            if (i <= 0) {
                break
            }
        }
        // The low 60 bits go to out[index]. The rest, shifted up by 4, goes into out[index + 1].
        out[index] = out[index] xor (u and 0xfffffffffffffffL)
        out[index + 1] = out[index + 1] xor (u ushr 60) xor (tmp0 shl 4) xor ((((x and 0x820820820820820L and ((y shl 4) shr 63)) ushr 5) shl 4))
    }

    /**
     * Multiply the polynomial `x` by the polynomial `y`, reduce the product and store the
     * result in `out`.
     *
     * @param x the first 4-word input.
     * @param y the second 4-word input.
     * @param out the reduced 4-word output.
     * @see multiply
     * @see reduceProduct
     */
    fun multiplyReduce(
        x: LongArray,
        y: LongArray,
        out: LongArray,
    ) {
        // The product goes to a separate buffer before reduction, so out may be the same array as
        // x or y.
        val tmp = LongArray(8)
        multiply(x, y, tmp)
        reduceProduct(tmp, out)
    }

    /**
     * Reduce the 8-word input polynomial `x` into the 4-word result `y`.
     *
     * @param x the input polynomial, stored as 8 words, little-endian.
     * @param y the result of the reduction, stored in little-endian format.
     * @see multiply
     */
    fun reduceProduct(
        x: LongArray,
        y: LongArray,
    ) {
        // All words are read into locals first, so y may be the same array as x.
        val t0 = x[0]
        val t1 = x[1]
        val t2 = x[2]
        val t3 = x[3]
        val t4 = x[4]
        val t5 = x[5]
        val t6 = x[6]
        val t7 = x[7]
        // Words 7 down to 4 are folded in turn, top first, so bits that one fold pushes into a
        // lower word are folded as well.
        val t6a = t6 xor (t7 ushr 17)
        val t5a = t5 xor (t7 shl 47) xor (t6a ushr 17)
        val t4a = t4 xor (t7 ushr 47) xor (t6a shl 47) xor (t5a ushr 17)
        val t3a = t3 xor (t7 shl 17) xor (t6a ushr 47) xor (t5a shl 47) xor (t4a ushr 17)
        // carry holds bits 239 and up. They fold into bit 0 and into bit 158 (128 + 30).
        val carry = t3a ushr 47
        y[0] = t0 xor (t4a shl 17) xor carry
        y[1] = t1 xor (t5a shl 17) xor (t4a ushr 47)
        y[2] = (carry shl 30) xor (t2 xor (t6a shl 17) xor (t5a ushr 47) xor (t4a shl 47))
        // Word 3 keeps 47 bits, so every result fits in 239 bits.
        y[3] = t3a and 0x7fffffffffffL
    }

    /**
     * Square the input polynomial `x` and store the reduced result in `y`.
     *
     * @param x the value to square.
     * @param y the result of the squaring.
     * @see reduceProduct
     */
    fun square(
        x: LongArray,
        y: LongArray,
    ) {
        val t = LongArray(8)
        FieldOps.expand(x, t, 4)
        reduceProduct(t, y)
    }

    /**
     * Squares `x` [times] times (at least once) and stores the reduced result in `y`.
     */
    fun squareRepeated(
        x: LongArray,
        y: LongArray,
        times: Int,
    ) {
        // x is expanded before y is written, so both may be one array. A times of zero or less
        // still squares once.
        val t = LongArray(8)
        FieldOps.expand(x, t, 4)
        var j = times
        while (true) {
            reduceProduct(t, y)
            j--
            if (j <= 0) {
                return
            }
            FieldOps.expand(y, t, 4)
        }
    }

    fun toPropertiesKey(key: String): String {
        // For example, "foo" gives "emb.properties.foo".
        return "emb.properties.$key"
    }

    override fun store(
        key: CacheKey,
        value: CacheValue,
    ) {
    }

    override fun fileFor(key: CacheKey): File? {
        return null
    }

    override fun clear() {
    }
}
