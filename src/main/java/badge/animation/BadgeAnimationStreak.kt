/*
 * Draws a streak badge with its ribbon and animates it by AnimationState. BadgeAnimationStreak
 * derives an animated ribbon alpha and highlight colour from the state, fires a long vibration on
 * entering Expand, and stacks two drawBadge layers in a Box. The base-ribbon layer shows in every
 * state but Expand, and the plus-ribbon layer shows only in Expand. drawBadge turns the state into
 * badgeWithRibbon arguments. The whole badge fades in or out depending on whether ribbonResUrl is
 * blank.
 */
package badge.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialog.badgeWithRibbon
import com.timehop.application.HapticVibrationProvider
import com.timehop.paywall.animation.AnimationState
import com.timehop.ui.component.BadgeBackground
import com.timehop.ui.component.ShimmerAnimation

@Composable
fun BadgeAnimationStreak(state: BadgeAnimationState) {
    val context = LocalContext.current
    val bulbStyle = MaterialTheme.typography.h2.copy(fontSize = 50.sp)
    // The spec is picked from the current state, so it governs the move into that state. Focus
    // dims to 0.6 over 4 s with slow-out easing, Expand springs back to 1 with a bounce, and Idle
    // returns to 1 over 1 s.
    val ribbonAlpha by animateFloatAsState(
        targetValue = if (state.animationState == AnimationState.Focus) 0.6f else 1f,
        animationSpec = when (state.animationState) {
            AnimationState.Focus -> tween(
                durationMillis = 4_000,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )

            AnimationState.Expand -> spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessLow
            )

            AnimationState.Idle -> tween(durationMillis = 1_000, delayMillis = 0)
        }
    )

    // Entering Focus waits 1.5 s and then fades over 3 s to 90% white. Every other state fades
    // back to transparent in 0.5 s with no delay.
    val backgroundColor: Color by animateColorAsState(
        targetValue = if (state.animationState == AnimationState.Focus) {
            Color.White.copy(alpha = 0.9f)
        } else {
            Color.Transparent
        },
        animationSpec = tween(
            durationMillis = if (state.animationState == AnimationState.Focus) 3_000 else 500,
            delayMillis = if (state.animationState == AnimationState.Focus) 1_500 else 0
        )
    )
    // Keyed on the state, so the vibration fires once for each change into Expand and not on every
    // recomposition.
    LaunchedEffect(state.animationState) {
        if (state.animationState == AnimationState.Expand) {
            HapticVibrationProvider.vibrate(context, HapticVibrationProvider.VibrationType.Long)
        }
    }

    // Only the base ribbon URL decides visibility; a blank plusRibbonResUrl alone does not hide
    // the badge.
    AnimatedVisibility(
        visible = state.ribbonResUrl.isBlank().not(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // ribbonAlpha is applied to the Box, so it multiplies each layer's own 0 or 1 alpha.
        // Example: in Focus the base layer ends at 0.6 × 1.
        Box(
            modifier = Modifier
                .offset(y = (-20).dp)
                .alpha(ribbonAlpha)
            ,
            contentAlignment = Alignment.Center,
        ) {
            val animationState = state.animationState
            // Both layers get the same background, Plus only while expanded.
            val background = if (animationState == AnimationState.Expand) {
                BadgeBackground.Plus
            } else {
                BadgeBackground.Base
            }

            // The base layer is opaque in every state except Expand. The switch is instant, with
            // no fade.
            drawBadge(
                modifier = Modifier.alpha(
                    if (animationState == AnimationState.Expand) 0f else 1f
                ),
                state = state,
                ribbon = state.ribbonResUrl,
                badgeBackground = background,
                bulbStyle = bulbStyle,
                backgroundColor = backgroundColor
            )

            // This layer is drawn on top of the base layer. Both stay composed, so changing state
            // only swaps their alphas.
            drawBadge(
                modifier = Modifier.alpha(
                    if (animationState == AnimationState.Expand) 1f else 0f
                ),
                state = state,
                ribbon = state.plusRibbonResUrl,
                badgeBackground = background,
                bulbStyle = bulbStyle,
                backgroundColor = backgroundColor
            )
        }
    }
}

/**
 * Maps the state onto badgeWithRibbon. badgeWidth is passed as horizontalPadding. Expand turns on
 * looping shimmer and selected, and any other state turns both off. The animated colour arrives as
 * selectedColor.
 */
@Composable
fun drawBadge(
    modifier: Modifier,
    state: BadgeAnimationState,
    ribbon: String,
    badgeBackground: BadgeBackground,
    bulbStyle: TextStyle,
    backgroundColor: Color
) {
    val animationState = state.animationState
    badgeWithRibbon(
        count = state.streakCount,
        ribbonResUrl = ribbon,
        modifier = modifier,
        horizontalPadding = state.badgeWidth,
        textStyle = bulbStyle,
        badgeBackground = badgeBackground,
        shimmerStyle =  if (animationState == AnimationState.Expand) {
            ShimmerAnimation.Loop
        } else ShimmerAnimation.None,
        selected = animationState == AnimationState.Expand,
        selectedColor = backgroundColor
    )
}

private val easing = CubicBezierEasing(0.0f, 0.6f, 0.2f, 2.2f)
