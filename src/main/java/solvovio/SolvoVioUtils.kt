/*
 * Shared helpers: a composable that provides a tint color and a merged text style to its content,
 * a fixed-size thread pool builder, and an analytics event logger.
 */
package solvovio

import X.B1_2
import X.F_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.work.c_2
import com.timehop.analytics.Mixpanel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Composable
fun ProvideIconTint(color: Color, textStyle: TextStyle, content: @Composable () -> Unit) {
    // Merging onto the current value keeps inherited style fields that textStyle leaves unset.
    val mergedStyle = B1_2.a_5.current.merge(textStyle)
    CompositionLocalProvider(
        F_2.a_5 provides color,
        B1_2.a_5 provides mergedStyle,
        content = content
    )
}

/**
 * Thread count is clamped to 2..4. Eight cores gives min(7, 4) = 4. Two cores gives min(1, 4) = 1,
 * which is then raised to 2.
 */
fun newDaemonPool(isDaemon: Boolean): ExecutorService = Executors.newFixedThreadPool(
    maxOf(
        2,
        minOf(
            Runtime.getRuntime().availableProcessors() - 1,
            4
        )
    ),
    c_2(
        isDaemon
    )
)

/**
 * The event name embeds the selection, so each selection value is logged as a separate event.
 */
fun logSolvoVio(source: String, contentType: String, selection: String) {
    Mixpanel.log(
        "Day - $selection",
        "source" to source,
        "content_type" to contentType
    )
}
