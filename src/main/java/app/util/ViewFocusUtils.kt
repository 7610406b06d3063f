/*
 * Helpers for Android views: geometry from packed floats, a contrast ratio, random ids, and
 * directional focus requests with a two-way mapping of direction codes. The class's override
 * copies bytes out of a ByteBuffer for Y5.b_2. requestFocusDirection, toKeyCode and
 * keyCodeToFocusDirection share the View.FOCUS_* constants, so the numbers 1 to 6 used in the two
 * mappings must stay in step.
 */
package app.util

import I.T_2
import Q5.p_2
import O5.e_2
import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import c6.c_2
import java.nio.Buffer
import kotlin.math.max
import kotlin.math.min
import u0.I_2

class ViewFocusUtils : c_2 {
    /**
     * Reaches a ByteBuffer through fontFamilyResolver.get(), turns its contents into a byte array,
     * and passes that array to Y5.b_2.
     */
    override fun a(fontFamilyResolver: p_2, throwable: e_2): p_2 {
        val typeFaceBuffer = (fontFamilyResolver.get() as b6.c_2)
            .a.a.a
            .d
            .asReadOnlyBuffer()

        val safeArray = if (!typeFaceBuffer.isReadOnly && typeFaceBuffer.hasArray()) {
            k6.a_2.b_2(typeFaceBuffer.array(), typeFaceBuffer.arrayOffset(), typeFaceBuffer.limit())
        } else {
            null
        }

        // The backing array is used directly only when it covers the whole buffer
        val array = if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            typeFaceBuffer.array()
        } else {
            // The copy reads from a new view of the buffer and rewinds it to 0, so every byte up
            // to limit is taken whatever the original position was.
            val copySource = typeFaceBuffer.asReadOnlyBuffer()
            val bytes = ByteArray(copySource.limit())
            (copySource as Buffer).position(0)
            copySource.get(bytes)
            bytes
        }

        return Y5.b_2(array)
    }

    companion object {
        /**
         * Packs latitude into the high 32 bits and longitude into the low 32, the same layout as
         * ByteUtils.packFloats.
         */
        fun packOffset(latitude: Float, longitude: Float): Long =
            (latitude.toRawBits().toLong() shl 32) or (longitude.toRawBits().toLong() and 0xFFFFFFFFL)

        /**
         * getLocationInWindow writes x to index 0 and y to index 1; the right and bottom edges add
         * the view's width and height.
         */
        fun getBoundsInWindow(view: View): t0.d_2 {
            val location = s0.g_2.a
            view.getLocationInWindow(location)
            val x = location[0].toFloat()
            return t0.d_2(x, location[1].toFloat(), x + view.width, location[1].toFloat() + view.height)
        }

        /**
         * Whatever luminances come out, the +0.05 keeps the divisor above zero and max over min
         * keeps the result at least 1; e.g. values 1 and 0 give 1.05 / 0.05 = 21.
         */
        fun contrastRatio(textColor: Long, alpha: Float, backgroundColor: Long, viewBackground: Long): Float {
            val which = n4.c_2.g(I_2.b(alpha, textColor), viewBackground)
            val compositedBackground = n4.c_2.g(backgroundColor, which)
            val textLuminance = n4.c_2.i(compositedBackground) + 0.05f
            val viewLuminance = n4.c_2.i(which) + 0.05f
            return max(textLuminance, viewLuminance) / min(textLuminance, viewLuminance)
        }

        /**
         * Only this exact bit pattern takes the throwing branch. Any other value has each half
         * divided by 2 and is repacked, e.g. (10, -4) becomes (5, -2).
         */
        fun halveOffset(packedOffset: Long): Long = when (packedOffset) {
            // Unspecified offset
            0x7FC000007FC00000L -> {
                T_2.b()
                throw NullPointerException()
            }
            else -> ByteUtils.packFloats(
                Float.fromBits((packedOffset shr 32).toInt()) / 2f,
                Float.fromBits(packedOffset.toInt()) / 2f,
            )
        }

        /**
         * Produces the 32 hex digits of a random UUID in uppercase with the dashes dropped, e.g.
         * "123e4567-e89b-..." becomes "123E4567E89B...".
         */
        fun randomHexId(): String {
            return java.util.UUID.randomUUID().toString()
                .map { char ->
                    when {
                        char == '-' -> null
                        char == ' ' -> '0'
                        char == 'a' -> 'A'
                        char == 'b' -> 'B'
                        char == 'c' -> 'C'
                        char == 'd' -> 'D'
                        char == 'e' -> 'E'
                        char == 'f' -> 'F'
                        else -> char
                    }
                }
                .filter { it != null }
                .map { it!! }
                .joinToString("")
        }

        /**
         * With no direction this is a plain requestFocus. A focused group returns true unchanged,
         * and a focusable group without focus takes focus itself. Other groups hand focus to the
         * nearest match FocusFinder finds, searching from the given rect or from the currently
         * focused child.
         */
        fun requestFocusDirection(view: View, direction: Int?, previouslyFocusedRect: Rect?): Boolean =
            when (direction) {
                null -> view.requestFocus()
                else -> when {
                    view !is ViewGroup -> view.requestFocus(direction, previouslyFocusedRect)
                    view.isFocused -> true
                    view.isFocusable && !view.hasFocus() -> view.requestFocus(direction, previouslyFocusedRect)
                    view is androidx.compose.ui.platform.a_2 -> view.requestFocus(direction, previouslyFocusedRect)
                    else -> when {
                        previouslyFocusedRect != null -> {
                            val nextFocus = FocusFinder.getInstance().findNextFocusFromRect(view, previouslyFocusedRect, direction)
                            // requestFocus never returns null, so the fallback to the group
                            // applies only when no candidate is found; a candidate that refuses
                            // focus yields false.
                            nextFocus?.requestFocus(direction, previouslyFocusedRect) ?: view.requestFocus(direction, previouslyFocusedRect)
                        }
                        else -> {
                            val focused = if (view.hasFocus()) view.findFocus() else null
                            val nextFocus = FocusFinder.getInstance().findNextFocus(view, focused, direction)
                            nextFocus?.requestFocus(direction) ?: view.requestFocus(direction)
                        }
                    }
                }
            }

        /**
         * Tests focusDirection against 5, 6, 3, 4, 1 and 2 through s0.c_2.a in turn, and the first
         * match picks the View constant; anything else gives null.
         */
        fun toKeyCode(focusDirection: Int): Int? = when {
            s0.c_2.a(focusDirection, 5) -> View.FOCUS_UP
            s0.c_2.a(focusDirection, 6) -> View.FOCUS_DOWN
            s0.c_2.a(focusDirection, 3) -> View.FOCUS_LEFT
            s0.c_2.a(focusDirection, 4) -> View.FOCUS_RIGHT
            s0.c_2.a(focusDirection, 1) -> View.FOCUS_FORWARD
            s0.c_2.a(focusDirection, 2) -> View.FOCUS_BACKWARD
            else -> null
        }

        /**
         * This is the reverse of toKeyCode, using the same numbers, so any change must be made to
         * both tables.
         */
        fun keyCodeToFocusDirection(keyCode: Int): s0.c_2? = when (keyCode) {
            View.FOCUS_FORWARD -> s0.c_2(1)
            View.FOCUS_BACKWARD -> s0.c_2(2)
            View.FOCUS_LEFT -> s0.c_2(3)
            View.FOCUS_RIGHT -> s0.c_2(4)
            View.FOCUS_UP -> s0.c_2(5)
            View.FOCUS_DOWN -> s0.c_2(6)
            else -> null
        }
    }
}
