/*
 * Holds two composable content lambdas with an AnimatedVisibilityScope receiver, so callers can
 * pass them directly as the content of AnimatedVisibility. One is a large, centred, white serif
 * "the end" label. The other is a white circular-arrow icon whose size depends on screen density.
 */
package app.outro

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.timehop.core.ui.R
import ui.theme2.AppTypography

object OutroLambdas {
  /**
   * The font size is in sp, so it follows the user's font-size setting, while the padding comes
   * from a dimension resource.
   */
  val TheEndContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      text = stringResource(R.string.the_end),
      modifier = Modifier.padding(dimensionResource(R.dimen.padding_standard)),
      color = Color.White,
      fontFamily = AppTypography.serifFontFamily,
      fontSize = 50.sp,
      textAlign = TextAlign.Center,
    )
  }

  val ArrowIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    val density = LocalDensity.current.density
    val iconSize =
      if (density >= 3.0) {
        130.dp
      } else {
        110.dp
      }
    Icon(
      painter = painterResource(R.drawable.ic_arrow_circle),
      contentDescription = "",
      modifier = Modifier.size(iconSize),
      tint = Color.White,
    )
  }
}
