package app.injection

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.glance.appwidget.protobuf.ByteString
import app.layout.LayoutInfo
import app.layout.LayoutModifier
import app.layout.LayoutState
import app.util.getDisplayType
import app.util.getSourceName
import com.timehop.analytics.Mixpanel
import com.timehop.component.Card
import java.lang.reflect.InvocationTargetException

/**
 * Creates a painter covering the whole bitmap with the given filter quality.
 */
fun bitmapPainter(image: ImageBitmap, filterQuality: FilterQuality): BitmapPainter {
    val bitmap = image.asAndroidBitmap()
    return BitmapPainter(image, IntOffset.Zero, IntSize(bitmap.width, bitmap.height), filterQuality)
}

/**
 * Maps a card format key to its display name; unknown keys are returned unchanged.
 */
fun formatDisplayName(format: String): String = when (format) {
    "then_now" -> "ThenNow"
    "full" -> "Full"
    "square" -> "Square"
    else -> format
}

/**
 * Escapes the bytes as a quoted-string body; non-printable bytes become three-digit octal escapes.
 */
fun escapeBytes(bytes: ByteString): String {
    // Capacity assumes one character per byte; escapes grow the builder past it.
    val builder = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        // toInt sign-extends bytes above 127 to negatives, which match no case and get octal
        // escapes.
        val b = bytes.byteAt(i).toInt()
        when (b) {
            '"'.code -> builder.append("\\\"")
            '\''.code -> builder.append("\\'")
            '\\'.code -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> if (b in 32..126) {
                builder.append(b.toChar())
            } else {
                builder.append('\\')
                // Masking keeps each digit in range even for sign-extended values: 0xFF gives \377
                // and 0xC8 gives \310.
                builder.append(((b ushr 6 and 3) + '0'.code).toChar())
                builder.append(((b ushr 3 and 7) + '0'.code).toChar())
                builder.append(((b and 7) + '0'.code).toChar())
            }
        }
    }
    return builder.toString()
}

/**
 * Adds the remembered layout modifier when [enabled], otherwise returns this modifier unchanged.
 */
@Composable
fun Modifier.rememberOrientationModifier(
    state: LayoutState,
    info: LayoutInfo,
    reverseLayout: Boolean,
    direction: LayoutDirection,
    orientation: Orientation,
    enabled: Boolean,
): Modifier = if (enabled) {
    // Keyed on every layout argument, so a new modifier is built only when one of them changes.
    val element = remember(state, info, reverseLayout, direction, orientation) {
        LayoutModifier(state, info, reverseLayout, direction, orientation)
    }
    then(element)
} else {
    this
}

/**
 * Tracks share error events.
 */
fun trackShareError(
    card: Card,
    channel: String,
    errorCode: String?,
    isCaptionIncluded: Boolean,
    isNativeShare: Boolean
) {
    // Nothing is logged when the card's component has no source name.
    getSourceName(card.component)?.let { source ->
        logShareEvent(
            source = source,
            type = getDisplayType(card.component),
            status = "Error",
            "channel" to channel,
            "error_code" to (errorCode ?: "unknown"),
            "is_caption_included" to isCaptionIncluded,
            "Native" to isNativeShare
        )
    }
}

/**
 * Logs a share event with common properties.
 */
fun logShareEvent(source: String, type: String, status: String, vararg extraProperties: Pair<String, Any>) {
    // The event name carries the status, for example "Share - Error"; the extra properties follow
    // the common ones.
    Mixpanel.log(
        "Share - $status",
        "content_type" to type,
        "source" to source,
        *extraProperties
    )
}

/**
 * Always throws: unwraps [InvocationTargetException] causes, restores the interrupt flag for
 * [InterruptedException] and wraps the throwable in a [RuntimeException].
 */
fun rethrowAsRuntime(e: Throwable?): RuntimeException {
    if (e is InvocationTargetException) {
        // Unwrapping repeats for nested wrappers; a null cause ends as a RuntimeException with no
        // cause.
        throw rethrowAsRuntime(e.cause)
    }
    if (e is InterruptedException) {
        // Sets the interrupt flag again so code further up can still see the interruption.
        Thread.currentThread().interrupt()
    }
    // The return type lets callers write "throw rethrowAsRuntime(e)", but this function never
    // returns normally.
    throw RuntimeException(e)
}
