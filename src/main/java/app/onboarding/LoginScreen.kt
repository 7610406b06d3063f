/*
 * Stateless onboarding screens: the start screen, the login options and phone entry. Each wraps a
 * horizontally centred Column in OnboardingSurface and reports every user action to its caller
 * through lambda parameters, so these functions keep no state of their own. Phone entry reads its
 * country and number from a passed-in OnboardingUiState. The title, subtitle and image block comes
 * from showTitleSubtitleImage, whose weighted image takes whatever height is left once the text
 * and the buttons below it are measured.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.phone.PhoneEntryScreen
import app.ui.dialog.PaywallOutlinedButton
import app.ui.dialog.PrivacyNotice
import com.timehop.onboarding.R
import app.component.data.Country
import app.onboarding.viewmodel.OnboardingUiState
import com.timehop.ui.views.GdprType
import onboarding.LogInButton
import onboarding.OnboardingSurface
import onboarding.TaggedButton
import ui.theme2.AppTheme

/**
 * Login choices: the main sign-in button, or an outlined button that switches to phone entry. The
 * shared layout and the privacy notice use the "facebook" tag prefix.
 */
@Composable
fun showLoginOptions(
    onLoginClicked: () -> Unit,
    onUsePhoneClicked: () -> Unit
) {
    // The background is the accent color of the custom theme read at composition, not the surface
    // default.
    OnboardingSurface(background = AppTheme.themeAccent(AppTheme.LocalCustomTheme.current), content = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize().padding(top = 48.dp, bottom = 16.dp)
        ) {
            // No subtitleColor is passed, so the subtitle gets the content color current inside
            // OnboardingSurface at medium alpha.
            showTitleSubtitleImage(
                stringResource(R.string.sign_in_title),
                titleColor = MaterialTheme.colors.onPrimary,
                subtitle = stringResource(R.string.sign_in_subtitle),
                image = painterResource(R.drawable.onboarding_facebook),
                tagPrefix = "facebook"
            )
            // Here the privacy notice sits above the sign-in button, while showConnectContent
            // places it after its button.
            PrivacyNotice(stringResource(R.string.post_privacy), "facebook")
            // Its test tag is fixed and does not follow the "facebook" prefix used above.
            TaggedButton(
                text = stringResource(R.string.sign_in_facebook),
                testTag = "loginConnectButton",
                onClick = onLoginClicked
            )
            Spacer(Modifier.height(16.dp))
            // Transparent background with white content at 80% width; contentDescription carries a
            // tag-style name rather than user-facing text.
            PaywallOutlinedButton(
                text = stringResource(R.string.use_phone_number),
                modifier = Modifier.fillMaxWidth(0.8F),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = Color.White),
                onClick = onUsePhoneClicked,
                contentDescription = "loginUsePhoneNumberButton"
            )
        }
    })
}

/**
 * Provides the UI for phone number entry.
 * @param phone
 * The current phone entry state.
 * @param onSendClicked
 * Action to be taken when the number is sent.
 * @param loginFlow
 * Whether the number logs in to an account (else it signs up), which titles the screen.
 */
@Composable
fun showPhoneEntry(
    phone: OnboardingUiState, onSendClicked: (Country, String) -> Unit, loginFlow: Boolean
) {
    // No background is passed here, so OnboardingSurface falls back to its default.
    OnboardingSurface(content = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {
            // paddedModifier builds on modifier, so it keeps the 85% width and adds top and bottom
            // padding.
            val modifier = Modifier.fillMaxWidth(0.85F)
            val paddedModifier = modifier.padding(top = 48.dp, bottom = 16.dp)
            // The stored country and number prefill the screen, and onSendClicked is handed
            // through unchanged, so a send goes straight back to the caller.
            PhoneEntryScreen.Content(
                phone.country,
                phone.number, onSendClicked,
                paddedModifier,
                stringResource(if (loginFlow) R.string.sign_in_title else R.string.sign_up),
            )
        }
    })
}

/**
 * The first screen: sign up, log in to an existing account, and the terms of service and privacy
 * policy.
 */
@Composable
fun showStart(
    onSignUpClicked: () -> Unit,
    onLogInClicked: () -> Unit,
    onLinkClicked: (GdprType) -> Unit
) {
    OnboardingSurface(content = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize().padding(top = 48.dp, bottom = 16.dp)
        ) {
            // Unlike the login options, the title here uses the theme's primary color on the
            // default surface background.
            showTitleSubtitleImage(
                stringResource(R.string.sign_up_title),
                titleColor = MaterialTheme.colors.primary,
                subtitle = stringResource(R.string.dig_up_memories),
                image = painterResource(R.drawable.onboarding_splash),
                tagPrefix = "splash"
            )
            TaggedButton(text = stringResource(R.string.sign_up), testTag = "splashSignUpButton", onClick = onSignUpClicked)
            Spacer(Modifier.height(16.dp))
            // LogInButton gets no test tag from this call, unlike the sign-up button above it.
            LogInButton(text = stringResource(R.string.log_in), onClick = onLogInClicked)
            Row {
                // Both links share one callback; the GdprType argument is the only thing telling
                // the caller which link was pressed.
                TextButton(onClick = { onLinkClicked(GdprType.TermsOfService) }, Modifier.testTag("splashTermsButton")) { Text(stringResource(R.string.terms_of_service)) }
                TextButton(onClick = { onLinkClicked(GdprType.PrivacyPolicy) }, Modifier.testTag("splashPrivacyButton")) { Text(stringResource(R.string.privacy_policy)) }
            }
        }
    })
}
