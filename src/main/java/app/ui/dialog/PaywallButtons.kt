/*
 * Provides the paywall's buttons: a filled one and an outlined one. Both stretch to full width at
 * a fixed height given in dp. Each uppercases its label in the current locale when its flag is
 * set. The filled button takes its default colors from buttonColors, which uses the theme's
 * primary color when enabled and the custom theme's accent when disabled.
 */
package app.ui.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme2.AppTheme.LocalCustomTheme
import ui.theme2.AppTheme.themeAccent

/**
 * checked only decides whether the label is uppercased. contentDescription is set as the label's
 * test tag, not as an accessibility description.
 */
@Composable
fun PaywallButton(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    height: Float = 56f, // dp
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    checked: Boolean = true,
    buttonColors: ButtonColors = buttonColors(),
    contentDescription: String = "",
    onClick: () -> Unit,
) {
    // The height is a plain Float turned into dp, so the default 56f gives a button 56.dp tall
    // spanning the available width.
    Button(
        onClick = onClick,
        modifier = modifier.height(height.dp).fillMaxWidth(),
        enabled = enabled,
        interactionSource = interactionSource,
        colors = buttonColors,
    ) {
        // The case mapping follows the platform locale of the current Compose locale, and this
        // local shadows the text parameter.
        val text = if (checked) text.uppercase(Locale.current.platformLocale) else text
        Text(
            modifier = Modifier.testTag(contentDescription),
            text = text,
            fontSize = fontSize,
        )
    }
}

/**
 * The default border is declared after colors, so it sees the caller's colors: a 2.dp stroke in
 * the enabled content color, matching the label unless a border is passed in.
 */
@Composable
fun PaywallOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    height: Float = 56f, // dp
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.primaryVariant),
    selected: Boolean = true,
    enabled: Boolean = true,
    contentDescription: String = "",
    onClick: () -> Unit,
    border: BorderStroke = BorderStroke(2.dp, SolidColor(colors.contentColor(true).value)),
) {
    // A null elevation removes the button's shadow. Here fillMaxWidth comes before height, which
    // gives the same size as in PaywallButton.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(height.dp),
        enabled = enabled,
        elevation = null,
        border = border,
        colors = colors,
    ) {
        // selected plays the same role as checked in PaywallButton and only affects uppercasing.
        val text = if (selected) text.uppercase(Locale.current.platformLocale) else text
        Text(
            modifier = Modifier.testTag(contentDescription),

            text = text,
            fontSize = fontSize,
        )
    }
}

/**
 * The disabled background reads the custom theme from LocalCustomTheme where this is called. Text
 * stays white in both the enabled and disabled states.
 */
@Composable
fun buttonColors(): ButtonColors =
    ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.White,
        disabledBackgroundColor = themeAccent(LocalCustomTheme.current),
        disabledContentColor = Color.White,
    )
