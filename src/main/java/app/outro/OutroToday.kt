/*
 * Draws today's outro caption in white at the bottom centre of a full-size box. It fades in when
 * visible turns true and fades out when it turns false.
 */
package app.outro

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.timehop.core.ui.R

/** On today's outro, the outro's text at the foot of the card, faded in together with the badge. */
@Composable
fun showToday(visible: Boolean, text: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Entry follows fadeSpec and exit takes fadeOut's default spec, so the two fades can run
        // at different speeds.
        AnimatedVisibility(visible = visible, enter = fadeIn(fadeSpec), exit = fadeOut()) {
            // The standard padding applies on every side, which keeps the centred text inset from
            // the card's bottom edge.
            Text(
                text = text,
                modifier = Modifier.padding(dimensionResource(R.dimen.padding_standard)),
                color = Color.White,
                textAlign = TextAlign.Center,
            )
        }
    }
}
