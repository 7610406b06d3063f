/*
 * Draws the thick close drawable as an icon tinted with the theme's onSurface colour, with an
 * empty content description.
 */
package app.torterix

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.timehop.settings.R

@Composable
internal fun CloseIconContent() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_thick),
        contentDescription = "",
        tint = MaterialTheme.colors.onSurface,
    )
}
