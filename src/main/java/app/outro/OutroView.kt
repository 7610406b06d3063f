/*
 * Renders the outro screen as a timed reveal driven by the card's state stream. A launched effect
 * turns each sequence event into a series of visibility flags. The composables in a centered box
 * read those flags to show the background, streak count, image, badge and today text. Event 1 runs
 * the staged reveal with delays, and event 4 jumps straight to its final state.
 */
package app.outro

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.features.TimeSkipState
import app.ui.ViewUtils
import app.ui.contextDensityDp
import com.timehop.component.Outro
import com.timehop.component.OutroCard
import com.timehop.features.TimeSkipDay
import com.timehop.ui.data.CustomTheme
import kotlinx.coroutines.delay
import ui.theme2.AppTheme

val fadeSpec = tween<Float>(500)
val slideSpec = tween<Dp>(500)

@Composable
internal fun OutroView(outro: Outro, outroCard: OutroCard) {
    val context = LocalContext.current
    // Stays null until the card's state emits, and the same value is passed to OutroBadge as
    // count.
    val sequenceEvent = outroCard.state.asFlow().collectAsState(null)

    val bgVisible = remember { mutableStateOf(true) }
    val timehopsVisible = remember { mutableStateOf(false) }
    val todaysReminderVisible = remember { mutableStateOf(false) }
    val imageVisible = remember { mutableStateOf(false) }
    val badgeVisible = remember { mutableStateOf(false) }
    // need to pull all these values from the outro card object
    val isStreaker = outroCard.isUserSubscribedFlow.collectAsState(false)
    val timeSkipState = outroCard.timeSkipDayFlow.collectAsState(TimeSkipState())
    val timehopsCount = outroCard.combinedUserStreakData.collectAsState(null)

    val moveNoticeDp = if (ViewUtils.isGestureNavigation(context)) 5.dp else 0.dp
    // Zero while the reminder is hidden; once shown, the badge is pushed down by the value from
    // contextDensityDp plus 155 dp, and 5 dp more under gesture navigation, so 160 dp above that
    // base.
    val initialOffset = if(!todaysReminderVisible.value) 0.dp else (contextDensityDp() + (155.dp + moveNoticeDp))
    // Animates between those offsets over 500 ms through slideSpec instead of jumping.
    val noticeBarOffset = animateDpAsState(initialOffset, slideSpec)

    // Keyed on the event, so a new event cancels any reveal still suspended in delay and starts
    // the new branch; other values, including null, change nothing.
    LaunchedEffect(sequenceEvent.value) {
        when (sequenceEvent.value) {
            1 -> {
                // show bg
                bgVisible.value = true
                // The full staged reveal takes 2.4 s, 1200 + 800 + 200 + 200 ms, before the badge
                // appears.
                delay(1200L)

                // show the count
                timehopsVisible.value = true
                delay(800L)

                // hide the bg and the count, show reminder notice
                bgVisible.value = false
                todaysReminderVisible.value = true
                timehopsVisible.value = false
                delay(200L)

                // reveal the current hop
                imageVisible.value = true
                delay(200L)

                // show the badge
                badgeVisible.value = true
            }
            // Applies the end state of event 1 at once, without delays, so the screen lands where
            // the staged reveal would have finished.
            4 -> {
                // hide the bg
                bgVisible.value = false

                // if the notice wasn't already displayed, show it now
                if(!todaysReminderVisible.value) todaysReminderVisible.value = true

                // hide the count
                timehopsVisible.value = false

                // reveal the current hop
                imageVisible.value = true

                // show the badge
                badgeVisible.value = true
            }
        }
    }

    AppTheme.themedScaffold {
        // if user is on space theme, make the bg color the space background.
        val spaceTheme = AppTheme.LocalCustomTheme.current == CustomTheme.Space
        val bgColor = if(spaceTheme) AppTheme.spaceColors.background else MaterialTheme.colors.background

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(bgColor),
            contentAlignment = Alignment.Center,
        ) {
            TimeSkipContent(
                imageVisible.value,
                outro.imageUrl,
                timeSkipState.value
            )
            // Falls back to 0 until combined streak data arrives.
            AnimatedTimehopsCount(
                enabled = timehopsVisible.value,
                timehopsInARow = timehopsCount.value?.streakCount ?: 0,
                modifier = Modifier.padding(top = 250.dp),
            )
            // Receives most of the sequence flags: hideCount follows the background, isActive the
            // reminder and showArrow the badge flag, and a null isStreaker falls back to false.
            OutroBadge(
                isShimmering = isStreaker.value ?: false,
                badge = timehopsCount.value,
                showTimeSkip = imageVisible.value,
                timeSkipState = timeSkipState.value,
                modifier = Modifier.offset(y = noticeBarOffset.value),
                outroCard = outroCard,
                hideCount = bgVisible.value,
                isActive = todaysReminderVisible.value,
                showArrow = badgeVisible.value,
                count = sequenceEvent.value
            )

            // Today text appears only for the Today time-skip day, and its visibility follows the
            // badge flag.
            if (timeSkipState.value.day == TimeSkipDay.Today) {
                showToday(badgeVisible.value, outro.text)
            }
        }
    }
}
