/*
 * Draws the logo drawable as a plain image with an empty content description and no tint or size
 * set.
 */
package app.torterix

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.timehop.fourdotzero.R

@Composable
internal fun TorteRixLogoContent() {
    Image(
        painter = painterResource(id = R.drawable.ic_logo),
        contentDescription = "",
    )
}
