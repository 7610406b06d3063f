/*
 * Gathers stateless helpers in the companion: bit packing and IEEE 754 checks on pairs of floats
 * held in one Long, byte-level audio packet maths, labels for Component values, text collection
 * from a view tree, and a Latin-1 to UTF-8 conversion. collectTextSegments and containsAny are
 * meant to be used together: the first gathers lowercased text and the second matches it against
 * substrings.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import com.timehop.component.Component
import com.timehop.data.Source
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

open class ByteUtils {
    companion object {
        @JvmStatic
        var current: ByteUtils? = null

        /**
         * Puts a's bits in the high 32 bits and b's in the low 32; the mask stops a negative b,
         * whose Long form is sign-extended, from overwriting a.
         */
        fun packFloats(a: Float, b: Float): Long =
            (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)

        /**
         * Needs at least 12 bytes. The returned list holds the same audioEvent array it was given,
         * then two 8-byte Longs in native byte order: the sample time in nanoseconds and a fixed
         * 80_000_000.
         */
        fun buildTimestampPackets(audioEvent: ByteArray): ArrayList<ByteArray> {
            // Bytes 10-11 hold a little-endian sample count at 48 kHz
            val sampleCount =
                ((audioEvent[11].toInt() and 0xFF) shl 8) or (audioEvent[10].toInt() and 0xFF)
            // E.g. byte 10 = 0x80 and byte 11 = 0xBB give 48000 samples, which is 1_000_000_000
            // ns; the largest count, 65535, fits easily in a Long.
            val epochNanos = sampleCount.toLong() * 1_000_000_000L / 48000L

            val packets = ArrayList<ByteArray>(3)
            packets.add(audioEvent)
            packets.add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(epochNanos).array()
            )
            packets.add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80_000_000L).array()
            )
            return packets
        }

        /**
         * Returns null when metadata() is null; Source.Photos becomes "Local Photos" and every
         * other source uses its enum name.
         */
        fun Component.getSourceName(): String? = this.metadata()?.let {
            when (it.source) {
                Source.Photos -> "Local Photos"
                else -> it.source.name
            }
        }

        /**
         * Two type strings have fixed labels; any other type is shown with its first character
         * uppercased, e.g. "photo" gives "Photo".
         */
        fun Component.getDisplayType(): String = when (val type = this.type()) {
            "text_post" -> "Text"
            "long_text" -> "Long Text"
            else -> type.replaceFirstChar { it.uppercase() }
        }

        /**
         * Result is frame count times a per-frame duration in microseconds, both read from the
         * bits of toc.
         */
        fun computeFrameDuration(toc: Byte, packet: Byte): Long {
            val b = toc.toInt() and 0xFF
            // The low two bits pick the frame count: 0 gives 1, 1 or 2 give 2, and 3 takes the
            // count from the low six bits of packet.
            val frameCount = when (b and 0x3) {
                0 -> 1
                1, 2 -> 2
                else -> packet.toInt() and 0x3F
            }
            val config = b shr 3
            // The top five bits select the duration. E.g. toc 0xFC has low bits 0, so 1 frame, and
            // config 31 gives 2500 shl 3 = 20000.
            val durationMicros = when {
                config >= 16 -> 2500L shl (config and 0x3)
                config >= 12 -> 10_000L shl (config and 0x1)
                else -> when (config and 0x3) {
                    3 -> 60_000L
                    else -> 10_000L shl (config and 0x3)
                }
            }
            return frameCount * durationMicros
        }

        /**
         * Walks the tree depth-first in child order and returns lowercased texts from 1 to 99
         * characters long; views that are neither text nor groups add nothing.
         */
        fun collectTextSegments(view: View): ArrayList<String> {
            val out = ArrayList<String>()
            // EditText extends TextView, so it has to be excluded before the TextView branch.
            if (view is EditText) return out
            if (view is TextView) {
                val textValue = view.text.toString()
                if (textValue.length in 1..99) {
                    out.add(textValue.lowercase(Locale.getDefault()));
                }
                return out
            }
            if (view is ViewGroup) view.children.forEach { out.addAll(collectTextSegments(it)) }
            return out
        }

        /**
         * The XOR leaves a 32-bit half at zero only when all its exponent bits are set, and the
         * masked subtraction detects such a zero half. The result is true only when both floats
         * are finite; e.g. packFloats(1f, 2f) gives true.
         */
        fun isNaNPacked(bits: Long): Boolean {
            var v = (bits and 0x7F800000 * 0x100000001L) xor 0x7F800000 * 0x100000001L
            return (v.inv() and (v - 0x100000001L) and
                    (0x80000000 * 0x100000001L)) == 0L
        }

        /**
         * The mask clears each half's sign bit, so this returns false only for the constant
         * halveOffset treats as unspecified, with any sign bits.
         */
        fun isNotInfinite(offset: Long): Boolean {
            return offset and 0x7FFFFFFF_7FFFFFFF != 0x7FC000007FC00000
        }

        /**
         * This is the exact complement of isNotInfinite for every input.
         */
        fun isInfinitePacked(bits: Long): Boolean {
            return (bits and 0x7FFFFFFF_7FFFFFFF) == 0x7FC000007FC00000
        }

        /**
         * Uses plain substring tests: an empty signals list gives false, and an empty signal
         * matches any segment.
         */
        fun containsAny(segments: ArrayList<String>, signals: ArrayList<String>): Boolean {
            return segments.any { segment -> signals.any { segment.contains(it) } }
        }

        /**
         * The bytes are read as Latin-1: each byte becomes the char with the same value.
         */
        fun encodeUtf8(bytes: ByteArray): String =
            String(bytes.copyOfUtf8(), Charsets.UTF_8)
    }
}

// Each byte is taken as a code point below 256 and written as one or two UTF-8 bytes
inline fun ByteArray.copyOfUtf8(): ByteArray {
    // Two output bytes per input is the most any byte can need, so the buffer can never overflow
    // before it is trimmed to count.
    val buf = ByteArray(size * 2)
    var count = 0
    for (b in this) {
        val code = b.toInt() and 0xFF
        if (code < 0x80) {
            buf[count++] = code.toByte()
        } else {
            // E.g. 0xE9 becomes 0xC3 followed by 0xA9.
            buf[count++] = (0xC0 or (code shr 6)).toByte()
            buf[count++] = (0x80 or (b.toInt() and 0x3F)).toByte()
        }
    }
    return buf.copyOf(count)
}
