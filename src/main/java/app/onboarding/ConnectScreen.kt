package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.dialog.PrivacyNotice
import com.timehop.onboarding.R
import com.timehop.ui.data.CustomTheme
import onboarding.OnboardingSurface
import onboarding.SkipButton
import onboarding.TaggedButton
import onboarding.connectionStatusText
import ui.theme2.AppTheme

/**
 * A connect screen shown during onboarding.
 *
 * @param displayName
 * The user's display name, used for the connect button's label.
 * @param onConnectClicked
 * Action to be taken when the connect button is pressed.
 * @param onSkipClicked
 * Action to be taken when the skip button is pressed.
 * @param isConnecting
 * Used together with [displayName] for the connect button's label.
 * @param tagPrefix
 * Every child composable should be prefixed with this string when setting
 * the test tag.
 */
@Composable
fun showConnectContent(
    displayName: String,
    onConnectClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    isConnecting: Boolean,
    tagPrefix: String,
    backgroundColor: Color,
    titleColor: Color,
    subtitleColor: Color = Color.Unspecified,
    titleText: String,
    subtitleText: String,
    splashImage: Painter,
    privacyNotice: String = stringResource(R.string.post_privacy),
    connectionStatus: String = connectionStatusText(isConnecting, displayName)
) {
    // Vars so the Space theme can replace both caller-supplied colors before anything below reads
    // them.
    var currentTitleColor = titleColor
    var currentSubtitleColor = subtitleColor
    // The Space theme uses one fixed color for both.
    if (AppTheme.LocalCustomTheme.current == CustomTheme.Space) {
        currentTitleColor = Color.White
        currentSubtitleColor = Color.White
    }
    OnboardingSurface(backgroundColor, currentTitleColor, {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize().padding(bottom = 16.dp)
        ) {
            // The top bar takes currentTitleColor, so it follows the Space override too.
            SkipButton(onSkipClicked, tagPrefix, Modifier, currentTitleColor, null)
            // An unspecified subtitleColor falls back to the theme default of
            // showTitleSubtitleImage.
            showTitleSubtitleImage(
                titleText,
                titleColor = currentTitleColor,
                subtitle = subtitleText,
                subtitleColor = currentSubtitleColor.takeOrElse {
                    LocalContentColor.current.copy(alpha = ContentAlpha.medium)
                },
                image = splashImage,
                tagPrefix = tagPrefix
            )
            // The label comes from connectionStatus, which defaults to one built from isConnecting
            // and displayName. Passing connectionStatus explicitly means neither affects the
            // label. Test tags are tagPrefix plus a fixed suffix, e.g. "facebook" gives
            // "facebookConnectButton".
            TaggedButton(
                text = connectionStatus,
                testTag = tagPrefix + "ConnectButton",
                onClick = onConnectClicked
            )
            // Sits after the weighted splash image, so it stays at the bottom below the button.
            PrivacyNotice(privacyNotice, tagPrefix)
        }
    })
}

/**
 * ColumnScope receiver is required for weight() on the image. The subtitleColor default reads the
 * current content colour at composition.
 */
@Composable
fun ColumnScope.showTitleSubtitleImage(
    title: String,
    titleColor: Color,
    subtitle: String,
    subtitleColor: Color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
    image: Painter,
    tagPrefix: String
) {
    // Title and subtitle span 85% of the column width, leaving side margins.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(0.85f).testTag(tagPrefix + "TitleText"),
        color = titleColor,
        style = MaterialTheme.typography.h4
    )
    Spacer(Modifier.height(16.dp))
    Text(
        text = subtitle,
        modifier = Modifier.fillMaxWidth(0.85f).testTag(tagPrefix + "DescriptionText"),
        color = subtitleColor,
        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal)
    )
    // weight(1f, fill = true) lets the image take all leftover height, pushing later children in
    // the column to the bottom. The content description is just tagPrefix.
    Image(
        painter = image,
        contentDescription = tagPrefix,
        modifier = Modifier.fillMaxWidth(1.0f).weight(1.0f, true).testTag(tagPrefix + "SplashImage")
    )
}
