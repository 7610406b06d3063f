/*
 * Builds the welcome screen shown before phone entry: an intro sentence, then two tappable links
 * for the terms and the privacy policy, above a continue button. Link taps are resolved through
 * the annotations on the text and the platform URI handler, while continue only calls onContinue.
 */
package app.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.dialog.TitleText
import com.timehop.core.ui.R
import com.timehop.network.DataHelper
import onboarding.OnboardingSurface
import onboarding.TaggedButton

/** The welcome before a new account's phone number: the terms and privacy policy to accept. */
object PhoneScreen {
    @Composable
    fun show(onContinue: () -> Unit) {
        val terms = stringResource(R.string.terms_of_service)
        val privacy = stringResource(R.string.privacy_policy)
        val intro = stringResource(R.string.welcome_accept)
        // The links carry "URL" annotations, which TextLinkHandler opens.
        val text = remember(intro, terms, privacy) {
            // The URLs are not remember keys, so DataHelper is asked for them again only when one
            // of the three strings changes.
            buildAnnotatedString {
                append(intro)
                append(" ")
                // Each push/pop pair tags only the text appended between them, so an annotation
                // spans just the link's words; the intro, the space and the separator carry none.
                pushStringAnnotation("URL", DataHelper.getTOSUrl())
                append(terms)
                pop()
                append(" · ")
                pushStringAnnotation("URL", DataHelper.getPrivacyPolicyUrl())
                append(privacy)
                pop()
            }
        }
        // Read here so that it can key the remembered click handler below.
        val uriHandler = LocalUriHandler.current
        OnboardingSurface {
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 48.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TitleText(text = stringResource(R.string.welcome_title), tag = "welcomeTitleText", color = MaterialTheme.colors.primary)
                // The handler gets the same annotated text it is attached to, and remember
                // rebuilds it only when that text or the URI handler changes.
                ClickableText(
                    text = text,
                    modifier = Modifier.padding(horizontal = 32.dp).testTag("welcomeTermsText"),
                    style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground),
                    onClick = remember(text, uriHandler) { TextLinkHandler(0, text, uriHandler) },
                )
                // The button only forwards to onContinue; the link taps above neither enable nor
                // gate it.
                TaggedButton(text = stringResource(R.string.welcome_continue), testTag = "welcomeContinueButton", onClick = onContinue)
            }
        }
    }
}
