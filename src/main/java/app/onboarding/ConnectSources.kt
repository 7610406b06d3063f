/*
 * Builds one onboarding page for each content source: Instagram, Facebook, Google, local photos
 * and Twitter. Each function loads its own title and subtitle strings and a splash image, picks
 * colours, and hands everything to the shared showConnectContent. The name and connection flag
 * come from the given ContentSource, and the two click callbacks are passed through unchanged.
 * Each page gives showConnectContent a distinct tagPrefix, and pages that leave out subtitleColor
 * or privacyNotice fall back to that function's parameter defaults.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.timehop.data.ContentSource
import com.timehop.onboarding.R
import androidx.compose.material.MaterialTheme
import ui.theme2.AppTheme

/**
 * The accent and title colours are parameters with defaults, so callers can replace either one.
 * The title default is read from AppTheme.lightColors each time the function is called without it.
 */
@Composable
fun showInstagram(
  entity: ContentSource,
  onConnectClicked: () -> Unit,
  onSkipClicked: () -> Unit,
  accentColor: Color = Color(0xFFFC5F34.toInt()),
  titleColor: Color = AppTheme.lightColors.onPrimary,
) {
  val title = stringResource(R.string.instagram_title)
  val subtitle = stringResource(R.string.instagram_subtitle)
  val image = painterResource(R.drawable.onboarding_instagram)

  // No subtitleColor or privacyNotice is passed, so showConnectContent uses its own defaults for
  // both. The page's connecting state is taken straight from entity.connected.
  showConnectContent(
    displayName = entity.displayName,
    onConnectClicked = onConnectClicked,
    onSkipClicked = onSkipClicked,
    isConnecting = entity.connected,
    tagPrefix = "instagram",
    backgroundColor = accentColor,
    titleColor = titleColor,
    titleText = title,
    subtitleText = subtitle,
    splashImage = image,
  )
}

/**
 * Unlike Instagram, Google and Twitter, this page has no colour parameters, so its background,
 * title and subtitle colours are always those of AppTheme.lightColors.
 */
@Composable
fun showFacebook(
  entity: ContentSource,
  onConnectClicked: () -> Unit,
  onSkipClicked: () -> Unit,
) {
  val colors = AppTheme.lightColors
  val background = colors.background
  val titleColor = colors.onBackground
  // The theme's primary colour becomes the subtitle colour in the call below.
  val contentColor = colors.primary
  val title = stringResource(R.string.facebook_title)
  val subtitle = stringResource(R.string.facebook_subtitle)
  val image = painterResource(R.drawable.onboarding_facebook)

  showConnectContent(
    displayName = entity.displayName,
    onConnectClicked = onConnectClicked,
    onSkipClicked = onSkipClicked,
    isConnecting = entity.connected,
    tagPrefix = "facebook",
    backgroundColor = background,
    titleColor = titleColor,
    subtitleColor = contentColor,
    titleText = title,
    subtitleText = subtitle,
    splashImage = image,
  )
}

/**
 * The background and title colours can be overridden, but the subtitle colour is always
 * AppTheme.lightColors.primary.
 */
@Composable
fun showGoogle(
  entity: ContentSource,
  onConnectClicked: () -> Unit,
  onSkipClicked: () -> Unit,
  background: Color = Color(0xFFD5DB44.toInt()),
  titleColor: Color = Color(0xFF67635C.toInt()),
) {
  val colors = AppTheme.lightColors
  val contentColor = colors.primary
  val title = stringResource(R.string.google_title)
  val subtitle = stringResource(R.string.google_subtitle)
  val image = painterResource(R.drawable.onboarding_google)
  // Google and local photos are the only pages here that pass a privacy notice to
  // showConnectContent.
  val privacy = stringResource(R.string.google_privacy)

  showConnectContent(
    displayName = entity.displayName,
    onConnectClicked = onConnectClicked,
    onSkipClicked = onSkipClicked,
    isConnecting = entity.connected,
    tagPrefix = "google",
    backgroundColor = background,
    titleColor = titleColor,
    subtitleColor = contentColor,
    titleText = title,
    subtitleText = subtitle,
    privacyNotice = privacy,
    splashImage = image,
  )
}

/**
 * Unlike the other screens, this one reads its colours from MaterialTheme.colors rather than
 * AppTheme.lightColors.
 */
@Composable
fun showLocalPhotos(
  entity: ContentSource,
  onConnectClicked: () -> Unit,
  onSkipClicked: () -> Unit,
) {
  val colors = MaterialTheme.colors
  val titleColor = colors.onBackground
  val contentColor = colors.primary
  val background = colors.background

  val title = stringResource(R.string.local_title)
  val subtitle = stringResource(R.string.local_subtitle)

  val image = painterResource(R.drawable.onboarding_local_photos)
  val privacy = stringResource(R.string.local_privacy)

  // The tag prefix is "cameraRoll" rather than a name matching the function, so test tags built
  // from it use that prefix.
  showConnectContent(
    displayName = entity.displayName,
    onConnectClicked = onConnectClicked,
    onSkipClicked = onSkipClicked,
    tagPrefix = "cameraRoll",
    isConnecting = entity.connected,
    backgroundColor = background,
    titleColor = titleColor,
    subtitleColor = contentColor,
    titleText = title,
    subtitleText = subtitle,
    privacyNotice = privacy,
    splashImage = image,
  )
}

/**
 * Shaped like showInstagram: colours can be overridden, and the subtitle colour and privacy notice
 * are left to showConnectContent's defaults.
 */
@Composable
fun showTwitter(
  entity: ContentSource,
  onConnectClicked: () -> Unit,
  onSkipClicked: () -> Unit,
  background: Color = Color(0xFFB8E9FA.toInt()),
  titleColor: Color = Color(0xFF0076AF.toInt()),
) {
  val title = stringResource(R.string.twitter_title)
  val subtitle = stringResource(R.string.twitter_subtitle)
  val image = painterResource(R.drawable.onboarding_twitter)

  showConnectContent(
    displayName = entity.displayName,
    onConnectClicked = onConnectClicked,
    onSkipClicked = onSkipClicked,
    isConnecting = entity.connected,
    tagPrefix = "twitter",
    backgroundColor = background,
    titleColor = titleColor,
    titleText = title,
    subtitleText = subtitle,
    splashImage = image,
  )
}
