/*
 * Renders a ribbon image loaded by address, optionally topped by a round count badge, overlaid
 * with a moving shimmer and sprinkled with flashing stars. The outer Box records its measured size
 * into state, and both the shimmer and the stars wait for that size before composing. The shimmer
 * draws a second, white-tinted copy of the ribbon and masks a sliding gradient onto it. The stars
 * run StarsAnimationLoop in a LaunchedEffect, which writes position, size and visibility states
 * that StarsAnimations reads to place, fade and scale one plus icon drawn from the shared
 * namedColors positions.
 */
package app.ui.dialog

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.drawPlusIcon
import app.ui.image.RemoteImage
import app.ui.toDp
import com.timehop.ui.component.BadgeBackground
import com.timehop.ui.component.ShimmerAnimation
import kotlin.random.Random
import kotlinx.coroutines.delay

// Relative positions (fractions of the ribbon's width and height) at which stars appear.
internal val namedColors = listOf(
    Offset(0.15f, 0.8f),
    Offset(0.28f, 0.08f),
    Offset(0.86f, 0.12f),
    Offset(0.9f, 0.45f),
    Offset(0.08f, 0.4f),
    Offset(0.58f, 0.8f),
    Offset(0.93f, 0.82f),
)

/**
 * Draws a ribbon image with an optional round count badge, an optional shimmer
 * over the ribbon and optional star animations.
 *
 * @param count The number shown inside the round badge.
 * @param ribbonResUrl The address of the ribbon image.
 * @param modifier The modifier to be applied to the component.
 * @param horizontalPadding The width in dp of the ribbon and of the round badge; the ribbon is 1.7 times as tall.
 * @param textStyle The style of the count text.
 * @param badgeBackground The background of the round badge; [BadgeBackground.None] hides the badge.
 * @param shimmerStyle The shimmer animation drawn over the ribbon.
 * @param selected Whether stars are animated over the ribbon.
 * @param selectedColor The tint of the ribbon image, if any.
 */
@Suppress("FunctionName")
@Composable
fun badgeWithRibbon(
    count: Int,
    ribbonResUrl: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Int,
    textStyle: TextStyle = MaterialTheme.typography.labelSmall,
    badgeBackground: BadgeBackground,
    shimmerStyle: ShimmerAnimation = ShimmerAnimation.None,
    selected: Boolean = false,
    selectedColor: Color? = null,
) {
    // The ribbon height in dp, truncated toward zero; for example, a horizontalPadding of 40 gives
    // 68.
    val chipHeight = (horizontalPadding * 1.7f).toInt()
    // This when has no else branch, so these three cases cover every BadgeBackground; the None
    // color is only ever used for animation, because the badge is hidden for None.
    val ribbonContainerColor =
        when (badgeBackground) {
            BadgeBackground.Base -> Color(0xFFFBCF27.toInt())
            BadgeBackground.Plus -> Color(0xFFD86FA3.toInt())
            BadgeBackground.None -> Color.Transparent
        }

    // A badgeBackground change fades the circle color over 800 ms after a 200 ms delay instead of
    // switching at once.
    val animatedRibbonColor by animateColorAsState(
        targetValue = ribbonContainerColor, animationSpec = colorTweenSpec,
    )

    // --- Size of the ribbon, known after the first layout ---
    val cornerRoundness = remember { mutableStateOf<IntSize?>(null) }
    // cornerRoundness stays null until the first layout reports a size, so the shimmer and stars
    // are skipped on the first composition and appear on the recomposition that follows.
    Box(
        modifier = modifier.onSizeChanged { cornerRoundness.value = it },
        contentAlignment = Alignment.TopCenter,
    ) {
        // Children of this Box are stacked centered; with a width of 40 the ring is 36 dp and the
        // circle 31.2 dp, so the ring shows as a 2.4 dp band around the circle.
        if (badgeBackground != BadgeBackground.None) {
            Box(
                modifier = Modifier.size(horizontalPadding.dp),
                contentAlignment = Alignment.Center,
            ) {
                // --- Ring around the badge ---
                if (badgeBackground != BadgeBackground.Plus) {
                    // Inside the outer check only Base and Plus remain, so only Base gets the
                    // surface-colored ring.
                    Box(
                        modifier = Modifier.size((horizontalPadding * 0.9).dp).clip(
                            CircleShape,
                        ).background(MaterialTheme.colorScheme.surface),
                    )
                }
                // --- Badge circle ---
                Box(
                    modifier = Modifier.size((horizontalPadding * 0.78).dp).clip(
                        CircleShape,
                    ).background(animatedRibbonColor),
                )
                // The count is drawn last so it sits on top of the circle, centered by the parent
                // Box.
                Text(
                    text = "$count",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = textStyle,
                )
            }
        }
        // A null selectedColor leaves the ribbon untinted. In the ribbonText call below,
        // horizontalPadding becomes the image width and chipHeight its height.
        val colorFilter = selectedColor?.let { ColorFilter.tint(it) }
        // --- Ribbon image ---
        ribbonText(
            text = ribbonResUrl,
            cornerRadius = horizontalPadding,
            maxWidth = chipHeight,
            selectedItemBorderColor = colorFilter,
        )
        // Width zero is excluded as well as null, since the gradient sizes below are derived from
        // it.
        if (shimmerStyle != ShimmerAnimation.None && cornerRoundness.value?.width
                ?.let { it != 0 } == true
        ) {
            // Measured width in pixels, despite the name.
            val maxDp = cornerRoundness.value?.width ?: 0
            val infiniteTransition = rememberInfiniteTransition(label = "")
            // Both values are remembered without keys, so they keep the width seen when the
            // shimmer first composed; for width 100 the band is 120 px wide and sweeps from -320
            // to 320.
            val gradientRadius = remember { maxDp * 1.2f }
            val range = remember { maxDp * 2 + gradientRadius }
            // Flipped by the LaunchedEffect below to reverse the non-looping sweep.
            val animateMirror = remember { mutableStateOf(false) }
            val brushOffset: State<Float>

            // --- Animate the shimmer gradient ---
            when (shimmerStyle) {
                // Sweeps left to right in 2000 ms, pauses 500 ms before each cycle and jumps back
                // to the start.
                ShimmerAnimation.Loop -> {
                    val offset = infiniteTransition.animateFloat(
                        initialValue = -range, targetValue = range, animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 2000, delayMillis = 500, easing = LinearEasing,
                            ), repeatMode = RepeatMode.Restart,
                        ), label = "",
                    )
                    brushOffset = offset
                }

                else -> {
                    // Animates toward whichever end animateMirror selects; a flip mid-flight
                    // retargets from the current value, so the band drifts back and forth.
                    val offset = animateFloatAsState(
                        targetValue = if (!animateMirror.value) -range else range,
                        animationSpec = tween(
                            durationMillis = 2000, easing = LinearEasing,
                        ),
                    )
                    brushOffset = offset
                }
            }
            // For non-Loop styles the target flips every 500 to 999 ms, shorter than the 2000 ms
            // tween, so the band usually reverses before reaching either end.
            LaunchedEffect(shimmerStyle) {
                if (shimmerStyle != ShimmerAnimation.Loop) {
                    while (true) {
                        delay(Random.nextLong(500L, 1000L))
                        animateMirror.value = !animateMirror.value
                    }
                }
            }

            // A diagonal transparent-white-transparent band whose start and end move with
            // brushOffset; Clamp fills beyond the band with the transparent end colors.
            val brush = Brush.linearGradient(
                colors = listOf(
                    Color.Transparent,
                    Color.White.copy(alpha = 0.8f),
                    Color.Transparent,
                ),
                start = Offset(brushOffset.value, 0f),
                end = Offset(brushOffset.value + gradientRadius, -200f),
                tileMode = TileMode.Clamp,
            )

            // SrcIn paints every visible ribbon pixel white, giving a silhouette the same size as
            // the ribbon drawn beneath it.
            val shimmerColor = ColorFilter.tint(Color.White, BlendMode.SrcIn)
            ribbonText(
                text = ribbonResUrl,
                cornerRadius = horizontalPadding,
                maxWidth = chipHeight,
                selectedItemBorderColor = shimmerColor,
                modifier = Modifier.graphicsLayer(alpha = 0.8f).drawWithContent {
                    // The silhouette must be drawn first so SrcAtop paints the gradient only where
                    // the silhouette has pixels.
                    drawContent()
                    drawRect(brush = brush, blendMode = BlendMode.SrcAtop)
                },
            )
        }
        // Stars are drawn only once the ribbon size is known.
        cornerRoundness.value?.let { size ->
            if (selected) {
                // Stars appear only while selected; leaving composition cancels their loop.
                StarsAnimations(size)
            }
        }
    }
}

// Define the color animation spec once to be reused.
private val colorTweenSpec = tween<Color>(durationMillis = 800, delayMillis = 200)

/**
 * Shared by the star alpha and scale, so both finish in the same 500 ms.
 */
private val alphaTweenSpec = tween<Float>(durationMillis = 500)

// Loads the ribbon image at the given width and height in dp.
@Composable
fun ribbonText(
    text: String,
    cornerRadius: Int,
    maxWidth: Int,
    selectedItemBorderColor: ColorFilter?,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied after the fixed width and height, so it decorates rather
    // than resizes.
    RemoteImage(
        text,
        Modifier.width(cornerRadius.dp)
            .height(maxWidth.dp).then(modifier),
        contentScale = ContentScale.FillHeight,
        colorFilter = selectedItemBorderColor,
    )
}

/**
 * Shows one plus icon that jumps between namedColors positions; the loop's 500 ms visible window
 * equals the fade duration, so each star fades in fully and then fades straight out.
 */
@Suppress("FunctionName")
@Composable
fun StarsAnimations(size: IntSize) {
    val density = LocalDensity.current
    // The box is as wide as the measured ribbon and 1.7 times as tall, matching the ribbon ratio.
    val ribbonWidth = toDp(size.width)

    // True fades the star to alpha 1 and scale 1; false fades it to alpha 0 and scale 0.5.
    val colorState = remember { mutableStateOf(false) }

    // The first star position is random; the loop then always moves to a different entry than the
    // current one.
    val starColor = remember { mutableStateOf(namedColors.random()) }

    // Zero until the loop sets a size of 5 to 10 percent of the width; for 200 px that is 10 to 20
    // dp.
    val animatedDp = remember { mutableStateOf(0.dp) }

    val starAlpha by animateFloatAsState(
        targetValue = if (!colorState.value) 0f else 1f,
        animationSpec = alphaTweenSpec,
    )

    val starScale by animateFloatAsState(
        targetValue = if (!colorState.value) 0.5f else 1f,
        animationSpec = alphaTweenSpec,
    )

    // Pass all states directly to the animation loop.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the loop starts once with the size passed at first composition and
        // waits 1000 ms before the first star.
        StarsAnimationLoop(
            size = size,
            colorState = starColor,
            dpState = animatedDp,
            visibleState = colorState,
        ).invoke()
    }
    Box(
        modifier = Modifier.width(ribbonWidth).height(ribbonWidth * 1.7f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Half the star size in pixels, used to center the star on its position.
        val halfSvgWidth = with(density) {
            // For a 16 dp star at density 2 this is 32 px, halved to 16.
            animatedDp.value.toPx()
        }.toInt() / 2
        // For position 0.15 and width 200 this is 30 minus 16, so the star is centered at 30 px.
        val animatedCenterX =
            starColor.value.x * size.width - halfSvgWidth
        val animatedCenterY =
            starColor.value.y * size.height - halfSvgWidth
        val animationSizeDp = animatedDp.value

        val durationMillis = 3000
        val easingType = LinearEasing
        drawPlusIcon(
            Modifier.offset {
                // The offset is read in this lambda during placement, while the pixel values were
                // computed in the enclosing composition.
                IntOffset(animatedCenterX.toInt(), animatedCenterY.toInt())
            }.alpha(starAlpha).scale(starScale),
            animationSizeDp,
            animationSpec = tween(
                durationMillis = durationMillis, easing = easingType,
            ),
        )
    }
}
