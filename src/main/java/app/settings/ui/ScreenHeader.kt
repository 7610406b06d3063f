package app.settings.ui

import android.widget.DatePicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The birthday picker under the birthday screen: starts at text ("yyyy-MM-dd") and reports each
 * pick in the same form.
 */
@Composable
fun ScreenHeader(text: String, onValueChanged: (String) -> Unit) {
    AndroidView(factory = { context ->
        DatePicker(context).apply {
            val (year, month, day) = text.split("-").map { it.toInt() }
            init(year, month - 1, day) { _, y, m, d -> onValueChanged("%04d-%02d-%02d".format(y, m + 1, d)) }
        }
    })
}
