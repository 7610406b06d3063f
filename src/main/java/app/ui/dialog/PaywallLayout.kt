/*
 * Two small paywall pieces: a thin vertical bar that separates items, and clickable uppercased
 * text that runs a callback. Both default to the theme's onSecondary color.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun PaywallDivider(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.onSecondary) {
    // The bar is 2.dp wide and fills the height it is given, minus 3.dp at the top and bottom.
    Box(
        modifier = modifier.padding(vertical = 3.dp).fillMaxHeight().width(2.dp)
            .background(color = color, shape = RectangleShape)
    )
}

@Composable
fun GdprText(
    text: String,
    style: TextStyle,
    modifier: Modifier,
    color: Color = MaterialTheme.colors.onSecondary,
    onGdprClicked: () -> Unit,
) {
    // uppercase() here is locale-invariant, unlike the buttons, which use the current locale. The
    // whole text is the click target.
    Text(
        text = AnnotatedString(text.uppercase()),
        modifier = modifier.clickable(onClick = { onGdprClicked() }),
        color = color,
        style = style
    )
}
