package onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The content of an onboarding surface, kept clear of the system bars. */
@Composable
fun LayoutContent(content: @Composable () -> Unit) {
    Box(Modifier.windowInsetsPadding(WindowInsets.systemBars)) {
        content()
    }
}
