/*
 * Each composable here wraps its content in AnimatedVisibility keyed on an enabled flag, so the
 * caller orders the outro by flipping those flags. None of them share state. Two reuse the content
 * lambdas from OutroLambdas. The others keep their own local state: a ring that sweeps from empty
 * to full once after first composition, and a number whose font size steps down until it fits on
 * one line. The time-skip background picks a remote image or a bundled drawable based on the
 * state's day.
 */
package app.outro

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.timehop.core.ui.R
import com.timehop.features.TimeSkipDay
import app.features.TimeSkipState
import app.ui.image.RemoteImage

@Composable
fun TimeSkipContent(
  enabled: Boolean,
  imageUrl: String,
  timeSkipState: TimeSkipState,
) {
  AnimatedVisibility(
    visible = enabled,
    enter = fadeIn(animationSpec = fadeSpec) + scaleIn(animationSpec = fadeSpec),
    exit = fadeOut(),
  ) {
    Box(modifier = Modifier.fillMaxSize()) {
      // Only the Today day loads the image from imageUrl. Every other day ignores the url and uses
      // the bundled drawable.
      if (timeSkipState.day == TimeSkipDay.Today) {
        RemoteImage(
          url = imageUrl,
          modifier = Modifier.fillMaxSize(),
        )
      } else {
        // FillHeight scales the drawable to the box height, and the 50.dp offset then shifts it
        // downward.
        Image(
          painter = painterResource(R.drawable.streak_timeskip),
          contentDescription = null,
          modifier = Modifier.fillMaxSize().offset(y = 50.dp),
          contentScale = ContentScale.FillHeight,
        )
      }
    }
  }
}

@Composable
fun ArrowButton(
  enabled: Boolean,
  arrowCLicked: () -> Unit,
) {
  // The source is remembered so it survives recomposition, and it is passed to clickable together
  // with an unbounded ripple.
  val interactionSource = remember { MutableInteractionSource() }

  AnimatedVisibility(
    visible = enabled,
    modifier =
      Modifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(bounded = false),
        onClick = { arrowCLicked() },
      ),
    enter = fadeIn(),
    exit = fadeOut(),
    content = OutroLambdas.ArrowIconContent,
  )
}

@Composable
fun CircularProgressBar() {
  // This starts at 0 and is set to 1 only once. It is the target that progress animates toward.
  var alpha by remember { mutableFloatStateOf(0f) }

  // Going from 0 to 1 linearly over 800 ms means progress is 0.5 at 400 ms.
  val progress by animateFloatAsState(
    targetValue = alpha,
    animationSpec =
      tween(
        durationMillis = 800,
        easing = LinearEasing,
      ),
  )

  // The Unit key runs this once when the composable enters composition, so the ring fills once and
  // does not restart on recomposition.
  LaunchedEffect(Unit) {
    alpha = 1f
  }

  Canvas(
    modifier =
      Modifier
        .size(180.dp)
        .padding(16.dp),
  ) {
    // The arc starts at -90 degrees, which is the top. The sweep is 360 times progress, so at 0.5
    // it draws 180 degrees, half a ring. The 16.dp padding leaves a 148.dp drawing area inside the
    // 180.dp canvas.
    drawArc(
      color = Color.White,
      startAngle = -90f,
      sweepAngle = 360f * progress,
      useCenter = false,
      style = Stroke(width = 4.dp.toPx()),
    )
  }
}

@Composable
fun AnimatedNumber(
  enabled: Boolean,
  number: Int,
  color: Color,
) {
  val density = LocalDensity.current
  AnimatedVisibility(
    visible = enabled,
    enter = fadeIn() + scaleIn(animationSpec = spring(dampingRatio = 0.5f)),
  ) {
    // Despite its name, offset holds the font size. It starts at 55.dp and is converted to sp
    // using the current density.
    var offset by remember { mutableStateOf(55.dp) }
    var visible by remember { mutableStateOf(false) }

    Text(
      text = "$number",
      modifier =
        Modifier.drawWithContent {
          // The text is not drawn while it still overflows, so the intermediate oversized sizes
          // are never seen.
          if (visible) {
            drawContent()
          }
        },
      color = color,
      fontSize = with(density) { offset.toSp() },
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
      maxLines = 1,
      // Shrink the text until it fits on one line, then show it.
      onTextLayout = {
        if (it.hasVisualOverflow) {
          // Each overflowing layout lowers the size by 1.dp, which triggers recomposition and a
          // new layout. If 55 overflows, 54 is tried next, and so on until the text fits.
          offset -= 1.dp
        } else {
          visible = true
        }
      },
    )
  }
}

@Composable
fun AnimatedTimehopsCount(
  enabled: Boolean,
  timehopsInARow: Int,
  modifier: Modifier,
) {
  // The exit slides the label down by its full height while it fades out.
  AnimatedVisibility(
    visible = enabled,
    enter =
      fadeIn(
        animationSpec = tween(durationMillis = 800),
      ),
    exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
  ) {
    val density = LocalDensity.current
    Box(modifier = modifier) {
      // The plural form is chosen by timehopsInARow and then uppercased. The size comes from a
      // dimension resource converted to sp.
      Text(
        text = pluralStringResource(R.plurals.timehops_in_a_row, timehopsInARow).uppercase(),
        color = MaterialTheme.colorScheme.secondary,
        fontSize = with(density) { dimensionResource(R.dimen.text_medium).toSp() },
        fontWeight = FontWeight.Bold,
      )
    }
  }
}

@Composable
fun TheEndVisibility(enabled: Boolean) {
  // Fades the shared "the end" label in and out.
  AnimatedVisibility(
    visible = enabled,
    enter = fadeIn(),
    exit = fadeOut(),
    content = OutroLambdas.TheEndContent,
  )
}
