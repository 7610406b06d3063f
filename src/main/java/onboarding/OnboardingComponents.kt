package onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import app.ui.dialog.PaywallButton
import app.ui.dialog.PaywallOutlinedButton
import app.ui.dialog.PhoneEntryState
import com.timehop.onboarding.R
import com.timehop.ui.data.CustomTheme
import interaction.DebouncedClick
import ui.theme2.AppTheme

/**
 * The surface of an onboarding screen: background and content colour, filling the screen.
 */
@Composable
fun OnboardingSurface(
    // A defaulted background is taken from the theme's colours.
    background: Color = MaterialTheme.colors.background,
    // Derived from the final background, so it must follow the background default above.
    contentColor: Color = contentColorFor(background),
    content: @Composable () -> Unit,
) {
    // The Space theme replaces the background color.
    val surfaceColor = if (AppTheme.LocalCustomTheme.current == CustomTheme.Space) Color.Transparent else background
    Box {
        Surface(Modifier.fillMaxSize(), RectangleShape, surfaceColor, contentColor) {
            LayoutContent(content)
        }
    }
}

/** The app's theme and the onboarding scaffold around a screen; content gets the scaffold's state. */
@Composable
fun ScreenFrame(content: @Composable (PhoneEntryState) -> Unit) {
    AppTheme.themedScaffold {
        ScreenContent(content)
    }
}

/** The primary button of an onboarding screen, 80% of the width, tagged for tests. */
@Composable
fun TaggedButton(
    text: String,
    modifier: Modifier = Modifier,
    testTag: String,
    onClick: () -> Unit,
) {
    PaywallButton(text = text, modifier = modifier.fillMaxWidth(0.8F), contentDescription = testTag, onClick = onClick)
}

/** The outlined "log in" button, 80% of the width. */
@Composable
fun LogInButton(
    text: String,
    modifier: Modifier = Modifier,
    // Colors come from the theme unless given.
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.primary),
    onClick: () -> Unit,
) {
    PaywallOutlinedButton(
        text = text, modifier = modifier.fillMaxWidth(0.8F), colors = colors,
        contentDescription = "timehopLogInButton", onClick = onClick,
    )
}

/**
 * A "skip" text button at the top end, hidden at first and faded in 1.5 seconds after it appears.
 * Clicks are debounced by 300 ms. The label argument is always replaced by the skip text.
 */
@Composable
fun SkipButton(
    onClick: () -> Unit,
    testTag: String?,
    modifier: Modifier = Modifier,
    // Unspecified marks a color that was not given; the current content color is used instead.
    contentColor: Color = Color.Unspecified,
    @Suppress("UNUSED_PARAMETER") label: String? = null,
) {
    val text = stringResource(R.string.skip).uppercase(Locale.current.platformLocale)
    // Remembered and initially false, so the button starts hidden and stays so across
    // recompositions.
    val visible = remember { mutableStateOf(false) }
    // Keyed on a constant, so the delay starts only once while this stays in composition.
    LaunchedEffect(Unit) { SkipButtonDelay(visible)() }
    val alpha = animateFloatAsState(if (visible.value) 1.0F else 0.0F, tween(300), label = "alpha")
    val textColor = if (contentColor != Color.Unspecified) contentColor else LocalContentColor.current
    val colors = ButtonDefaults.textButtonColors(contentColor = textColor)
    // The coroutine scope is created once and kept for the life of this composition.
    val scope = rememberCoroutineScope()
    // Starts true and is shared with DebouncedClick across recompositions.
    val clickEnabled = remember { mutableStateOf(true) }
    // A new onClick or scope rebuilds the click.
    val debouncedClick = remember(onClick, scope) { DebouncedClick(onClick, scope, clickEnabled, 300L) }
    Box(Modifier.fillMaxWidth()) {
        TextButton(
            onClick = debouncedClick,
            modifier = modifier.align(Alignment.TopEnd).testTag(testTag!! + "SkipButton")
                .graphicsLayer(AlphaLayerBlock(alpha)),
            enabled = alpha.value != 0f,
            colors = colors,
        ) { ButtonLabel(text) }
    }
}

/**
 * Chooses the connected or connect format and fills in displayName.
 */
@Composable
fun connectionStatusText(connected: Boolean, displayName: String): String =
    stringResource(if (connected) R.string.connected_format else R.string.connect_format, displayName)
