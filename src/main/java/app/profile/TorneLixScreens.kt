/*
 * Draws the archive import screens: an instruction card with two numbered steps, a
 * full-instructions button and phone and desktop upload buttons, plus a card that shows a
 * short-lived code with a live countdown. Both cards go through ArchiveCard, which uses fixed
 * colors in a light theme and the default SettingsCard look otherwise. ExpiryCountdown keeps the
 * remaining time in Compose state, refreshes it once a second from a main-looper Handler and calls
 * the removal callback when the expiry passes. A centered Typography set is also declared here for
 * use by a theme.
 */
package app.profile

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ui.SettingsCard
import app.ui.dialog.BodyText
import app.ui.dialog.PaywallButton
import app.ui.dialog.PaywallOutlinedButton
import com.timehop.data.ShortLivedCode
import com.timehop.settings.R
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ui.theme2.AppTypography

@Composable
fun TorneLixInstructions(
    onInstructionsClicked: () -> Unit,
    onPhoneUploadClicked: () -> Unit,
    onDesktopUploadClicked: () -> Unit
) {
    ArchiveCard {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ArchiveStep(
                stepNumber = 1,
                title = stringResource(R.string.twitter_get_archive),
                description = stringResource(R.string.twitter_get_archive_description)
            )

            PaywallOutlinedButton(
                text = stringResource(R.string.see_full_instructions),
                onClick = onInstructionsClicked
            )

            ArchiveStep(
                stepNumber = 2,
                title = stringResource(R.string.twitter_upload_archive),
                description = stringResource(R.string.twitter_upload_archive_description)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both button labels come from the enum's resource id through
                // archiveLocationLabel, so adding a location only needs a new enum entry and
                // string.
                PaywallButton(
                    text = archiveLocationLabel(ArchiveLocation.Phone),
                    onClick = onPhoneUploadClicked
                )

                PaywallButton(
                    text = archiveLocationLabel(ArchiveLocation.Desktop),
                    onClick = onDesktopUploadClicked
                )

                // Uses h6 from whichever typography the enclosing MaterialTheme provides.
                Text(
                    text = stringResource(R.string.twitter_privacy),
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}

@Composable
fun ShortLivedCodeSection(
    shortLivedCode: ShortLivedCode,
    onRemove: (() -> Unit)?
) {
    // When onRemove is null, the countdown still stops at zero but nothing is notified.
    ArchiveCard {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = shortLivedCode.code,
                style = MaterialTheme.typography.h1
            )
            ExpiryCountdown(
                date = shortLivedCode.expires,
                onExpired = onRemove
            )
        }
    }
}

/**
 * Every style here is centered, and h1 and h3 share one accent color; it takes effect only where
 * it is passed into a MaterialTheme.
 */
val typography = Typography(
    defaultFontFamily = AppTypography.sansFontFamily,
    h1 = TextStyle(
        color = Color(0xFF14B6EF.toInt()),
        fontSize = 100.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    ),
    h3 = TextStyle(
        color = Color(0xFF14B6EF.toInt()),
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    ),
    h6 = TextStyle(
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    ),
    subtitle1 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    ),
    subtitle2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    ),
    button = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    ),
)

/**
 * Expression body: each branch is a SettingsCard call, and the light branch passes two fixed
 * colors positionally before the content.
 */
@Composable
private fun ArchiveCard(content: @Composable () -> Unit) =
    if (MaterialTheme.colors.isLight) {
        SettingsCard(
            Color(0xFFF4EFED),
            Color(0xFF817C74),
            content
        )
    } else {
        SettingsCard(content = content)
    }

@Composable
private fun ArchiveStep(stepNumber: Int, title: String, description: String) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Formats R.string.step with the step number, so step 1 and step 2 share one string.
        BodyText(
            content = stringResource(R.string.step, stepNumber),
            color = Color.White
        )

        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colors.secondaryVariant,
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            text = description
        )
    }
}

@Composable
private fun ExpiryCountdown(
    date: Date,
    onExpired: (() -> Unit)?
) {
    // Starts at zero, so the first frame shows 0:00 until the effect's first tick runs after
    // composition.
    var timeLeftMillis by remember { mutableStateOf(0L) }

    // Refreshes the remaining time each second until the date has passed
    DisposableEffect(date) {
        // Uses the main looper, so the state writes and onExpired both happen on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val tick = object : Runnable {
            override fun run() {
                // Recomputed from the wall clock on each tick, so late posts don't add up as
                // drift; for an expiry 2500 ms away the ticks show 2500, 1500 and 500, then the
                // fourth tick sees -500.
                val remaining = date.time - System.currentTimeMillis()
                if (remaining > 0) {
                    timeLeftMillis = remaining
                    // Reposts only while time remains, so the loop ends by itself after expiry.
                    handler.postDelayed(this, 1000L)
                } else {
                    timeLeftMillis = 0L
                    // Runs at most once per effect run because no tick is posted afterwards; it
                    // runs at once if the date has already passed. The running tick keeps the
                    // onExpired it captured, since the effect restarts only when date changes.
                    onExpired?.invoke()
                }
            }
        }
        // Runs the first tick right away rather than after a one-second delay.
        tick.run()
        // Drops the pending tick when date changes or the countdown leaves composition, so no
        // further state writes or expiry calls happen after disposal.
        onDispose { handler.removeCallbacks(tick) }
    }

    // This overload gives total minutes without wrapping at the hour, so 3,725,000 ms shows as 62
    // minutes and 5 seconds; the nanoseconds part is ignored.
    timeLeftMillis.toDuration(DurationUnit.MILLISECONDS).toComponents { minutes, seconds, _ ->
        Text(
            text = stringResource(
                R.string.expires_in,
                minutes,
                seconds,
            ),
        )
    }
}

/** Where the archive is uploaded from. */
enum class ArchiveLocation(val labelResId: Int) { Phone(R.string.this_phone), Desktop(R.string.my_desktop) }

/**
 * Resolves the label for the current locale from the location's resource id.
 */
@Composable
fun archiveLocationLabel(location: ArchiveLocation): String = stringResource(location.labelResId)
