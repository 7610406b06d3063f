/*
 * Draws the outro streak badge: a ribbon badge over a circle that shows the streak number, with
 * time-skip, rewind-arrow and pause-resume controls placed on top. OutroBadge collects the card's
 * paused flag and runs a one-shot pulse through the areEffectsApplied state, which the scale spec,
 * the shimmer style and the ribbon's selected flag all read. Size, scale, alpha and number colour
 * are animated from isActive and the paused flag. RalnoLinIcon and TodayTimeSkipButton are the
 * resume and time-skip controls it places inside the badge area, and RalnoLinIcon asks for
 * confirmation before resuming the streak.
 */
package app.outro

import app.features.TimeSkipState
import app.ui.dialog.CountBadge
import app.ui.dialog.badgeWithRibbon
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.timehop.application.HapticVibrationProvider
import com.timehop.component.OutroCard
import com.timehop.core.ui.R
import com.timehop.features.TimeSkipDay
import com.timehop.fourdotzero.ui.outro.AnimateBadgeScale
import com.timehop.ui.component.BadgeBackground
import com.timehop.ui.component.ShimmerAnimation
import kotlinx.coroutines.delay
import streak.CombinedUserStreakData

@Composable
fun OutroBadge(
    isShimmering: Boolean,
    badge: CombinedUserStreakData?,
    showTimeSkip: Boolean,
    timeSkipState: TimeSkipState,
    modifier: Modifier,
    outroCard: OutroCard,
    hideCount: Boolean,
    isActive: Boolean,
    showArrow: Boolean,
    count: Int?
) {
    val context = LocalContext.current
    // The initial value is null, so until the flow first emits, the paused checks below treat the
    // streak as neither paused nor unpaused.
    val isPaused by outroCard.isStreakPaused.collectAsState(null)
    val areEffectsApplied = remember { mutableStateOf(AnimateBadgeScale.Normal) }
    val pauseEffectTriggered = remember { mutableStateOf(false) }
    // The spec follows the phase. Expand reaches 1.35 in 20 ms and holds there until the 200 ms
    // delay ends. Collapse then eases back to 1 over 1000 ms, which matches the second delay, so
    // Normal is set only after the shrink has finished.
    val badgeScale = animateFloatAsState(
        targetValue = if (areEffectsApplied.value == AnimateBadgeScale.Expand) 1.35f else 1f,
        animationSpec = when (areEffectsApplied.value) {
            AnimateBadgeScale.Normal -> tween()
            AnimateBadgeScale.Expand -> tween(durationMillis = 20)
            AnimateBadgeScale.Collapse -> tween(durationMillis = 1000, easing = FastOutLinearInEasing)
        }
    )

    // Pulse the badge once when the streak goes from paused back to unpaused
    LaunchedEffect(isPaused) {
        // isPaused is null until the flow emits. A paused value only arms the pulse, and null
        // or true leaves early. A later false then pulses once, so a streak that starts unpaused
        // never pulses.
        if (isPaused == true) {
            pauseEffectTriggered.value = true
        }
        if (isPaused != false || !pauseEffectTriggered.value) {
            return@LaunchedEffect
        }
        areEffectsApplied.value = AnimateBadgeScale.Expand
        delay(200L)
        areEffectsApplied.value = AnimateBadgeScale.Collapse
        delay(1000L)
        areEffectsApplied.value = AnimateBadgeScale.Normal
        // Clearing the flag means only another paused emission can arm the next pulse.
        pauseEffectTriggered.value = false
    }

    val density = LocalDensity.current
    val sizeAnimation = animateDpAsState(
        targetValue = if (isActive) {
            // Only the active state depends on screen density. At density 3.0 or above the badge
            // stays 160dp, below that it shrinks to 130dp, and when inactive it is always 160dp.
            if (LocalDensity.current.density >= 3) 160.dp else 130.dp
        } else {
            160.dp
        }
    )

    // Although named alpha, this value scales the inner circle below: 1 when inactive and 0.7 when
    // active.
    val alphaAnimation =
        animateFloatAsState(targetValue = if (!isActive) 1f else 0.7f, animationSpec = fadeSpec)

    val circleColorAnimation = animateColorAsState(
        targetValue = if (isPaused == true) Color(-5207552) else Color.White,
        animationSpec = tween(durationMillis = 1000, delayMillis = 100)
    )

    // Shimmer loops only while the badge is at rest. During a pulse it plays once, and with
    // isShimmering false it is off.
    val badgeAnimation = when {
        !isShimmering -> ShimmerAnimation.None
        areEffectsApplied.value == AnimateBadgeScale.Normal -> ShimmerAnimation.Loop
        else -> ShimmerAnimation.Single
    }

    // Used below as the alpha of the ribbon layer, so that layer and its controls fade out
    // completely when inactive.
    val targetScale = animateFloatAsState(targetValue = if (isActive) 1f else 0f)

    // Vibrates each time isActive turns true, including the first composition if it starts true.
    LaunchedEffect(isActive) {
        if (isActive) {
            HapticVibrationProvider.vibrate(context, HapticVibrationProvider.VibrationType.Short)
        }
    }

    // The box is 1.7 times taller than wide, so at 160dp it is 272dp tall. The whole badge grows
    // by the pulse scale.
    Box(
        modifier = modifier
            .offset(y = 65.dp)
            .width(sizeAnimation.value)
            .height(sizeAnimation.value * 1.7f)
            .scale(badgeScale.value),
        contentAlignment = Alignment.TopCenter
    ) {
        Box(modifier = Modifier.alpha(targetScale.value), contentAlignment = Alignment.TopCenter) {
            if (badge != null) {
                Box(modifier = Modifier.padding(2.dp).offset(y = (-1).dp)) {
                    badgeWithRibbon(
                        count = badge.streakCount,
                        ribbonResUrl = badge.userBadge,
                        horizontalPadding = (density.run { sizeAnimation.value.toPx() } * 0.44).toInt(),
                        selected = isShimmering && areEffectsApplied.value == AnimateBadgeScale.Normal,
                        badgeBackground = BadgeBackground.None,
                        shimmerStyle = badgeAnimation
                    )
                }
                Box(modifier = Modifier.size(sizeAnimation.value), contentAlignment = Alignment.Center) {
                    // The time-skip button appears only when the selected day is not today. The
                    // pause icon below needs today, so the two controls never show together.
                    if (timeSkipState.day != TimeSkipDay.Today) {
                        TodayTimeSkipButton(
                            showTimeSkip = showTimeSkip,
                            timeSkipState = timeSkipState,
                            onClick = remember(outroCard, context) { LaunchTodayAction(context, outroCard) },
                            size = sizeAnimation.value
                        )
                    }
                    if (!outroCard.isTimeSkipEnabled) {
                        ArrowButton(showArrow, remember(context, outroCard) { RewindStreakAction(context, outroCard) })
                    }
                    // Gets a third of the badge size, which it uses as its downward offset.
                    RalnoLinIcon(
                        visible = showTimeSkip && isPaused == true && timeSkipState.day == TimeSkipDay.Today,
                        outroCard = outroCard,
                        size = sizeAnimation.value * .33f
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .size(sizeAnimation.value)
                .scale(alphaAnimation.value),
            contentAlignment = Alignment.Center
        ) {
            // The number shows only for today and only when the badge has a ribbon resource. Its
            // colour tweens away from white 100 ms after the streak is paused.
            if (timeSkipState.day == TimeSkipDay.Today) {
                if (badge?.userBadge != null) {
                    AnimatedNumber(
                        enabled = !hideCount,
                        number = badge.streakCount,
                        color = circleColorAnimation.value
                    )
                }
            }
            // A null count counts as zero, so the progress bar needs a positive count and an
            // inactive badge.
            if ((count ?: 0) > 0) {
                if (!isActive) {
                    CircularProgressBar()
                }
            }
            TheEndVisibility(hideCount)
        }
    }
}

/**
 * Shows a tappable pause icon that opens a confirmation dialog, and on confirm resumes the streak.
 * The host context must be a FragmentActivity, otherwise the cast throws.
 */
@Composable
@Suppress("LongParameterList")
fun RalnoLinIcon(
    visible: Boolean,
    outroCard: OutroCard,
    size: Dp
) {
    val activity = LocalContext.current as FragmentActivity
    val showConfirmDialog = remember { mutableStateOf(false) }
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_streak_pause),
            contentDescription = "",
            modifier = Modifier
                .offset(y = size)
                .clickable(remember { MutableInteractionSource() }, ripple(bounded = false)) {
                    // Tapping only raises the flag. The dialog is rendered outside
                    // AnimatedVisibility, so it stays open even if the icon fades out.
                    showConfirmDialog.value = true
                },
            tint = Color.White
        )
    }
    if (showConfirmDialog.value) {
        // On confirm, the streak is resumed through the activity's fragment manager and the flag
        // is cleared, which removes the dialog on the next recomposition.
        ConfirmDialog(
            confirm = remember(activity, outroCard) {
                { outroCard.resumeStreak(activity.supportFragmentManager); showConfirmDialog.value = false }
            },
            dismiss = remember { DismissStateAction(showConfirmDialog) }
        )
    }
}

@Composable
@Suppress("MagicNumber")
fun TodayTimeSkipButton(
    showTimeSkip: Boolean,
    timeSkipState: TimeSkipState,
    onClick: () -> Unit,
    size: Dp
) {
    val context = LocalContext.current
    // The circle is half the given size and the badge inside it a quarter, so 160dp gives an 80dp
    // circle with a 40dp badge.
    val imageSize = size * 0.5f
    val badgeSize = imageSize * 0.5f
    AnimatedVisibility(visible = showTimeSkip) {
        Box(
            modifier = Modifier
                .size(imageSize)
                .clip(CircleShape)
                .background(color = Color.White)
                .clickable(
                    remember { MutableInteractionSource() },
                    ripple(bounded = false),
                    onClick = remember(context, timeSkipState, onClick) {
                        // Keyed on context, state and onClick, so a new handler is built only when
                        // one of them changes.
                        TimeSkipAction(context, timeSkipState, onClick)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The badge shows the day count held in the time-skip state.
            CountBadge(
                iconRes = R.drawable.ic_timeskip_button_today,
                color = MaterialTheme.colorScheme.onSurface,
                count = timeSkipState.todayDay,
                size = badgeSize
            )
        }
    }
}
