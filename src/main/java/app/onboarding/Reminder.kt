/*
 * Shows the reminder onboarding page: a title, subtitle and image at the top, and a single button
 * pinned to the bottom that calls onRemindMeClicked. All the text and the image have defaults
 * loaded from resources, so a caller only has to supply the click callback.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.timehop.onboarding.R
import androidx.compose.material.MaterialTheme
import onboarding.OnboardingSurface
import onboarding.TaggedButton

/**
 * The default values call stringResource and painterResource. This works because default arguments
 * of a composable are evaluated inside the composition.
 */
@Composable
fun showReminder(
  onRemindMeClicked: () -> Unit,
  title: String = stringResource(R.string.notify_title),
  subtitle: String = stringResource(R.string.notify_subtitle),
  imagePainter: Painter = painterResource(R.drawable.onboarding_reminder),
  buttonText: String = stringResource(R.string.notify_remind_me),
) {
  OnboardingSurface(background = MaterialTheme.colors.surface, contentColor = MaterialTheme.colors.onBackground) {
    // The Box lets the button be placed on its own with align(BottomCenter), layered over the
    // full-width column rather than following it in sequence.
    Box(contentAlignment = Alignment.TopStart) {
      Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        showTitleSubtitleImage(title = title, titleColor = MaterialTheme.colors.primary, subtitle = subtitle, image = imagePainter, tagPrefix = "reminder")
      }

      // The 48dp bottom padding on the button mirrors the column's 48dp top padding.
      TaggedButton(buttonText, testTag = "reminderConnectButton", onClick = onRemindMeClicked, modifier = Modifier.wrapContentSize().padding(bottom = 48.dp).align(Alignment.BottomCenter))
    }
  }
}
