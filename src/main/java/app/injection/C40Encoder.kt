/*
 * Encodes message characters into C40 values and packs every three values into two codewords; its
 * companion also holds small argument checks and helpers. encode reads characters from the context
 * and appends their values to a local buffer, recomputing the symbol size after each one. It stops
 * at the message end, or at a triplet boundary when the lookahead picks another mode. handleEOD
 * then writes whole triplets, pads or steps back for leftover values, writes the unlatch when
 * needed, and sets the next encoding to 0.
 */
package app.injection

import app.encoder.Encoder2
import app.encoder.EncoderContext
import app.geometry.Curve
import app.geometry.Point
import app.lookahead.Encoder
import com.timehop.features.MembershipOption

open class C40Encoder : Encoder2 {

    override fun encode(context: EncoderContext) {
        val buffer = StringBuilder()
        while (context.hasMore()) {
            val c = context.currentChar()
            // Advancing pos before encoding leaves it past c, which is why backtrackOneCharacter
            // and handleEOD can step it back onto a character.
            context.pos++

            var lastCharSize = encodeChar(c, buffer)

            // Only full triplets count, at two codewords each; for example, 7 buffered values give
            // 7 / 3 * 2 = 4.
            val unwrittenCharsSize = buffer.length / 3 * 2

            val remaining = context.codewords.length + unwrittenCharsSize

            context.updateSymbolInfo(remaining)
            // updateSymbolInfo must run before this line, since symbolInfo is read with a non-null
            // assertion.
            val available = context.symbolInfo!!.capacity - remaining

            if (!context.hasMore()) {
                //Avoid having a single C40 value in the last triplet
                val removed = StringBuilder()
                // With two leftover values, one character is taken back unless exactly two
                // codewords are free.
                if (buffer.length % 3 == 2 && (available < 2 || available > 2)) {
                    lastCharSize = backtrackOneCharacter(context, buffer, removed, lastCharSize)
                }
                // While one value is left over, characters keep being taken back; the loop stops
                // early only when the size from the last step is at most three and exactly one
                // codeword is free.
                while (buffer.length % 3 == 1 && (lastCharSize <= 3 && available != 1 || lastCharSize > 3)) {
                    lastCharSize = backtrackOneCharacter(context, buffer, removed, lastCharSize)
                }
                break
            }

            if (buffer.length % 3 == 0) {
                // A mode switch is only considered when the buffer holds whole triplets, so no
                // triplet is split; any result other than encodingMode ends the loop.
                val count = Encoder.lookAhead(context.msg, context.pos, encodingMode)
                if (count != encodingMode) {
                    // Leave this mode, encodation 0 takes over
                    context.nextEncoding = 0
                    break
                }
            }
        }

        handleEOD(context, buffer)
    }

    private fun backtrackOneCharacter(
        context: EncoderContext,
        buffer: StringBuilder,
        removed: StringBuilder,
        lastCharSize: Int
    ): Int {
        val count = buffer.length
        // Drops the last lastCharSize values, moves pos back, re-encodes that character into
        // removed to get its size, and clears symbolInfo.
        buffer.delete(count - lastCharSize, count)
        context.pos--
        val c = context.currentChar()
        val size = encodeChar(c, removed)
        context.symbolInfo = null
        return size
    }

    /**
     * Appends the C40 values for [c] to [sb] and returns how many were appended.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        }
        if (c in '0'..'9') {
            // Digits map to 4..13; for example, '0' (48) gives 4.
            sb.append((c.code - 44).toChar())
            return 1
        }
        if (c in 'A'..'Z') {
            // Capitals map to 14..39; for example, 'A' (65) gives 14.
            sb.append((c.code - 51).toChar())
            return 1
        }
        if (c.code < 32) {
            sb.append('\u0000') // Shift 1 Set
            sb.append(c)
            return 2
        }
        if (c in '!'..'/') {
            sb.append('\u0001') // Shift 2 Set
            // For example, '!' (33) becomes Shift 2 followed by 0.
            sb.append((c.code - 33).toChar())
            return 2
        }
        if (c in ':'..'@') {
            sb.append('\u0001') // Shift 2 Set
            sb.append((c.code - 43).toChar())
            return 2
        }
        if (c in '['..'_') {
            sb.append('\u0001') // Shift 2 Set
            sb.append((c.code - 69).toChar())
            return 2
        }
        if (c in '`'..'\u007f') {
            sb.append('\u0002') // Shift 3 Set
            sb.append((c.code - 96).toChar())
            return 2
        }
        // Codes from 128 up get Shift 2 and Upper Shift, then c - 128 is encoded recursively; for
        // example, 193 gives 1, 30, 14 and returns 3.
        sb.append("\u0001\u001e") // Shift 2, Upper Shift
        var len = 2
        len += encodeChar((c.code - 128).toChar(), sb)
        return len
    }

    open val encodingMode: Int
        /**
         * @return the encoding mode (C40)
         */
        get() = 1

    open fun handleEOD(context: EncoderContext, buffer: StringBuilder) {
        val unwrittenCharsSize = buffer.length / 3 * 2
        val rest = buffer.length % 3

        val curCodewordCount = context.codewords.length + unwrittenCharsSize
        context.updateSymbolInfo(curCodewordCount)
        val available = context.symbolInfo!!.capacity - curCodewordCount

        // Two leftover values are padded with a Shift 1 value so that they form a full last
        // triplet.
        if (rest == 2) {
            buffer.append('\u0000') // Shift 1
            while (buffer.length >= 3) {
                writeC40Triplet(context, buffer)
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe') // Unlatch (254)
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length >= 3) {
                writeC40Triplet(context, buffer)
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe') // Unlatch (254)
            }

            // One C40 value is left unwritten, so step back to encode its character again
            context.pos--
        } else if (rest == 0) {
            while (buffer.length >= 3) {
                writeC40Triplet(context, buffer)
            }
            // The unlatch is written only if room remains or more input follows, so an exactly
            // full symbol ends without it.
            if (available > 0 || context.hasMore()) {
                context.writeChar('\u00fe') // Unlatch (254)
            }
        } else {
            // Any other pair is rejected here, for example one leftover value with two codewords
            // free.
            throw IllegalStateException("Unexpected case. Please report!")
        }
        context.nextEncoding = 0 // Unlatch

    }

    companion object {
        @JvmStatic
        fun writeC40Triplet(context: EncoderContext, buffer: StringBuilder) {
            val c1 = buffer[0].code
            val c2 = buffer[1].code
            val c3 = buffer[2].code

            // Packs the three values in base 40 plus one into at most 64000; for example, 14, 15,
            // 16 give 23017, which splits into 89 and 233.
            val v = (1600 * c1) + (40 * c2) + c3 + 1
            val cw1 = v / 256
            val cw2 = v % 256
            context.codewords.append(
                String(
                    charArrayOf(
                        cw1.toChar(),
                        cw2.toChar()
                    )
                )
            )
            // Removing the consumed values is what lets the callers' while loops stop once fewer
            // than three remain.
            buffer.delete(0, 3)
        }

        @JvmStatic
        fun checkEntryNotNull(k: Any?, v: Any?) {
            // The key is checked first, so an entry where both are null reports the key.
            if (k == null) {
                throw NullPointerException("null key in entry: null=$v")
            } else if (v == null) {
                throw NullPointerException("null value in entry: $k=null")
            }
        }

        @JvmStatic
        fun checkNonNegative(size: Int, name: String?) {
            // Zero passes; only a negative size throws IllegalArgumentException.
            require(size >= 0) {
                "$name cannot be negative but was: $size"
            }
        }

        @JvmStatic
        fun interpolateX(kotlinCurve: Curve, x0: Float, x1: Float): Float {
            // The cast throws ClassCastException if evaluate returns anything other than a Point.
            val point = kotlinCurve.easing().evaluate(Point(x0), Point(x1)) as Point
            return point.x
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            // Equal indices pass as an empty range, and toIndex may equal size because it is
            // exclusive.
            require(fromIndex <= toIndex) {
                "Indices are out of order. fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ")."
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")")
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            // Valid indices run from 0 up to size - 1, so an empty list rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.")
            }
        }

        @JvmStatic
        fun isTrialOrAbove(membershipOption: MembershipOption): Boolean {
            // This relies on enum declaration order, so every option declared at or after Trial
            // counts.
            return membershipOption.ordinal >= MembershipOption.Trial.ordinal
        }
    }
}
