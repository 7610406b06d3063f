/*
 * Builds animated-visibility content that shows a source label as white, uppercased headline text,
 * padded 10 dp on each side.
 */
package app.banner.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.timehop.ui.banner.ContentSourceState

/**
 * The string is looked up from state.textResId during composition, and Kotlin's uppercase() is
 * locale-invariant, so the label does not change with the device language.
 */
fun ContentSourceLabel(state: ContentSourceState): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(state.textResId).uppercase(),
        color = Color.White,
        modifier = Modifier.padding(horizontal = 10.dp),
        style = MaterialTheme.typography.headlineMedium,
    )
}
