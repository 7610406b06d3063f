/*
 * Small themed text composables for dialogs. ExpandableText cuts text to one line with a tappable
 * show more or show less label, using the previous layout result to find where to cut. The other
 * functions wrap a single Text with fixed typography, a test tag and colors from MaterialTheme or
 * the custom theme's foreground.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ui.theme2.AppTheme.LocalCustomTheme
import ui.theme2.AppTheme.themeForeground
import com.timehop.core.ui.R

@Composable
fun ExpandableText(text: String, style: TextStyle) {
    // These states survive recomposition: expanded flips on click, layoutResult is fed back from
    // onTextLayout, and visibleEnd keeps the cut point between passes.
    val expanded = remember { mutableStateOf(false) }
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val visibleEnd = remember { mutableIntStateOf(0) }
    val annotatedText = buildAnnotatedString {
        var shownText = text
        // On the first composition no layout exists yet, so the full text is shown; the cut
        // happens on the recomposition that follows onTextLayout storing a result.
        if (!expanded.value && layoutResult.value != null) {
            // Collapsed: cut the text at the end of the first line, leaving room for the toggle.
            if (visibleEnd.intValue <= 0) {
                // The laid-out string includes the label, so the first line can end inside it;
                // with 20 characters of text and a line end of 27, the clamp gives 20.
                visibleEnd.intValue = (layoutResult.value?.getLineEnd(0, false) ?: 0).coerceAtMost(text.length)
            }
            // With maxLines of 1, overflow means the text plus label still does not fit, so each
            // such layout pass trims one more character.
            if (layoutResult.value?.hasVisualOverflow == true) {
                visibleEnd.intValue = visibleEnd.intValue - 1
            }
            shownText = text.substring(0, visibleEnd.intValue)
        } else {
            // When expanded, or before any layout exists, the cut is reset, so collapsing again
            // re-measures from the first line.
            visibleEnd.intValue = 0
        }
        append(shownText)
        withStyle(SpanStyle(color = Color.Red, fontWeight = FontWeight.SemiBold)) {
            append(" ")
            // The label is part of the measured string, which is why the collapsed cut has to
            // leave room for it.
            append(stringResource(if (expanded.value) R.string.show_less else R.string.show_more))
        }
    }
    // Collapsed mode allows only one line so overflow can be detected, and a tap anywhere on the
    // full width toggles expanded.
    Text(
        text = annotatedText,
        modifier = Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value },
        textAlign = TextAlign.Center,
        maxLines = if (expanded.value) Int.MAX_VALUE else 1,
        onTextLayout = { layoutResult.value = it },
        style = style,
    )
}

@Composable
fun BodyText(
    content: String,
    background: Color = MaterialTheme.colors.primary,
    color: Color,
    padding: PaddingValues = ButtonDefaults.ContentPadding,
    style: TextStyle = MaterialTheme.typography.button,
) {
    // A single-line label drawn like a button: the small-shape background covers at least the
    // Material button minimum size, and the padding sits inside that box.
    Text(
        text = content,
        modifier = Modifier
            .background(background, MaterialTheme.shapes.small)
            .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
            .padding(padding),
        color = color,
        maxLines = 1,
        style = style,
    )
}

@Composable
fun PrivacyNotice(description: String, label: String) {
    val spacing = 8.dp
    Row(
        modifier = Modifier.padding(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The lock icon and the text share one tint taken from the current custom theme's
        // foreground.
        val tint = themeForeground(LocalCustomTheme.current)
        Image(painterResource(R.drawable.ic_lock), null, colorFilter = ColorFilter.tint(tint))
        Text(
            text = description,
            modifier = Modifier.testTag(label + "PrivacyText"),
            color = tint,
            style = MaterialTheme.typography.h6,
        )
    }
}

@Composable
fun TitleText(text: String, tag: String, modifier: Modifier = Modifier, color: Color = themeForeground(LocalCustomTheme.current)) {
    // The caller's modifier is kept and the tag is appended to it, and the color defaults to the
    // custom theme's foreground.
    val style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Medium)
    Text(text = text, modifier = modifier.testTag(tag), color = color, style = style)
}

@Composable
fun CaptionText(text: String, tag: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.secondary) {
    // Uses the h1 typography style with the secondary color by default, appending the tag to the
    // caller's modifier.
    Text(text = text, modifier = modifier.testTag(tag), color = color, style = MaterialTheme.typography.h1)
}
