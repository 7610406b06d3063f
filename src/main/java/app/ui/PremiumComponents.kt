/*
 * Composables for the animated premium visuals: an image that grows and then fades out once, a
 * looping star layer built from it, a measured logo, a pill-shaped label with a sweeping shine,
 * and rotating plus icons used by the logo, label and badge. The logo and label measure themselves
 * into remembered state with onGloballyPositioned, and their sizing or shine waits until that size
 * exists. The animations come from infinite transitions or LaunchedEffect, so they restart from
 * scratch when a composable leaves composition and comes back.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.timehop.core.ui.R
import com.timehop.ui.PremiumStartAlignment
import kotlinx.coroutines.delay

@Composable
fun drawSpaceAnimation(
	size: Int,
	modifier: Modifier = Modifier,
	duration: Int,
	showBright: Boolean
) {
	// The fade takes a quarter of the grow time. With a duration of 40000 it lasts 10000 ms.
	val fadeDuration = duration / 4
	val animScale = remember { mutableStateOf(false) }
	val animCheck = remember { mutableStateOf(false) }
	val scaleState = animateFloatAsState(
		targetValue = if (animScale.value) 2f else 1f,
		animationSpec = tween(duration, easing = LinearEasing)
	)
	val fadeState = animateFloatAsState(
		targetValue = if (animCheck.value) 0f else 1f,
		animationSpec = tween(fadeDuration, easing = LinearEasing)
	)
	// The scale rises linearly from 1 to 2, so it passes 1.75 at three quarters of the duration.
	// With 40000 that is 30000 ms, and the 10000 ms fade then ends as the scale reaches 2.
	val scaledUp = scaleState.value > 1.75f
	// Start growing once, then fade out when the image is almost at full scale
	LaunchedEffect(Unit) {
		// Unit keys this effect to a single run per entry into composition, so each new instance
		// starts growing from scale 1.
		animScale.value = true
	}
	LaunchedEffect(scaledUp) {
		// The effect reruns when the threshold flag flips, but it only ever sets true, so each
		// instance fades once and never becomes visible again.
		if (scaledUp) animCheck.value = true
	}

	Box(modifier = modifier) {
		// The size argument is passed as the painter resource id.
		Image(
			painter = painterResource(id = size),
			contentDescription = "",
			modifier = Modifier
				.fillMaxSize()
				.graphicsLayer {
					scaleX = scaleState.value
					scaleY = scaleState.value
					alpha = fadeState.value
				},
			contentScale = ContentScale.FillHeight
		)

		if (showBright) {
			// The rotation makes a full turn every 20 seconds and is independent of the grow and
			// fade timing.
			val rotation by rememberInfiniteTransition().animateFloat(
				initialValue = 0f,
				targetValue = 360f,
				animationSpec = infiniteRepeatable(
					animation = tween(20000, easing = LinearEasing)
				)
			)
			// zIndex 2 keeps this overlay above the base image. The fixed 6x scale multiplies with
			// the shared scale layer, so it ends at 12x and fades together with the base image.
			Image(
				painter = painterResource(id = R.drawable.ic_animation_space),
				contentDescription = "",
				modifier = Modifier
					.zIndex(2f)
					.offset(y = (-60).dp)
					.rotate(rotation)
					.scale(6f)
					.graphicsLayer {
						scaleX = scaleState.value
						scaleY = scaleState.value
						alpha = fadeState.value
					}
			)
		}
	}
}

@Composable
fun clickableIcon(
	modifier: Modifier,
	onClick: () -> Unit
) {
	IconButton(
		onClick = onClick,
		modifier = modifier
	) {
		Icon(
			painterResource(id = R.drawable.ic_animation_space),
			null
		)
	}
}

/**
 * Defaults draw the big profile stars on a 60-second cycle, with the bright overlay shown.
 */
@Composable
fun drawProfileStars(
	modifier: Modifier,
	iconRes: Int = R.drawable.premium_profile_stars_big,
	duration: Int = 60000,
	visible: Boolean = true
) {
	val sixth = duration / 6
	val infiniteTransition = rememberInfiniteTransition()
	// The value runs from 0 to the duration over that many milliseconds, so angle reads as elapsed
	// milliseconds within the cycle.
	val angle by infiniteTransition.animateFloat(
		initialValue = 0f,
		targetValue = duration.toFloat(),
		animationSpec = infiniteRepeatable(
			animation = tween(duration, easing = LinearEasing),
			repeatMode = RepeatMode.Restart
		)
	)
	val spaceDuration = sixth * 4

	Box(
		modifier = modifier
	) {
		// With the defaults, sixth is 10000 and spaceDuration is 40000, so this layer exists for
		// the first 40000 ms. Leaving composition resets its state, so it grows from scale 1 again
		// in the next cycle.
		if (angle <= spaceDuration)
			drawSpaceAnimation(
				size = iconRes,
				duration = spaceDuration,
				showBright = visible
			)

		// Second layer overlaps the first one; it moves behind it after the first sixth of the cycle
		if (angle >= sixth * 3 || angle <= sixth) {
			// This layer exists from 30000 ms to the end of the cycle and on through the first
			// 10000 ms of the next one, 40000 ms in all. Both sides of the wrap satisfy the
			// condition, so the same instance keeps animating through it. Only its zIndex changes:
			// above the first layer before 10000 ms, behind it from 30000 ms.
			drawSpaceAnimation(
				size = iconRes,
				modifier = Modifier.zIndex(if (angle <= sixth) 1f else -1f),
				duration = spaceDuration,
				showBright = visible
			)
		}
	}
}

@Composable
fun drawPremiumLogo(modifier: Modifier = Modifier.fillMaxWidth()) {
	// The size is null until the first layout pass, so plusSize starts at 0dp.
	val sizeState = remember { mutableStateOf<IntSize?>(null) }
	val logoSize = sizeState.value
	// The plus icon is a sixth of the logo width. A 600 px wide logo gives 100 px, converted to
	// dp.
	val plusSize = with(LocalDensity.current) { ((logoSize?.width ?: 0) / 6).toDp() }

	Box(
		modifier = modifier
			.onGloballyPositioned { sizeState.value = it.size }
			// Draw nothing until the logo has been measured
			.drawWithContent { if (sizeState.value != null) drawContent() }
	) {
		Icon(
			painter = painterResource(id = R.drawable.ic_premium_logo),
			contentDescription = "",
			tint = Color.White
		)
		drawPlusIcon(
			modifier = Modifier
				.align(Alignment.TopEnd)
				.padding(top = plusSize),
			size = plusSize
		)
	}
}

@Composable
fun drawPremiumLabel(
	text: String,
	alignment: PremiumStartAlignment = PremiumStartAlignment.End,
	modifier: Modifier = Modifier,
	enabled: Boolean = false,
	background: Color = Color(0xFFD86FA3),
	contentColor: Color = Color.White.copy(alpha = 0.7f),
	onClick: () -> Unit = {}
) {
	// This holds the size of the inner Row, not of the outer pill.
	val sizeState = remember { mutableStateOf<IntSize?>(null) }
	val stateValue = remember { Animatable(0f) }
	val measuredSize = sizeState.value

	// Sweeps the shine across the label, pausing between passes
	LaunchedEffect(measuredSize) {
		// Keyed on the measured size, so the loop restarts when the row size changes and does
		// nothing while it is unmeasured. For a width of 200 it sweeps from -200 to 400 in 1.5 s,
		// waits 1 s, then snaps back.
		val size = sizeState.value ?: return@LaunchedEffect
		val width = size.width
		stateValue.snapTo(-width.toFloat())
		while (true) {
			stateValue.animateTo(width.toFloat() * 2, tween(1500, easing = LinearEasing))
			delay(1000)
			stateValue.snapTo(-width.toFloat())
		}
	}

	Box(
		modifier = modifier
			.height(32.dp)
			.clip(RoundedCornerShape(50))
			.background(background)
			.clickable(onClick = onClick),
		contentAlignment = Alignment.Center
	) {
		if (enabled) {
			val shineSize = sizeState.value
			if (shineSize != null) {
				// Reading stateValue here recomposes the band on every animation frame. The
				// gradient runs diagonally from (x, height) to (x + 150, 0), a 150 px band moving
				// across a box as wide as the row.
				Box(
					modifier = Modifier
						.fillMaxHeight()
						.width(with(LocalDensity.current) { shineSize.width.toDp() })
						.background(
							Brush.linearGradient(
								0f to Color.Transparent,
								0.5f to contentColor,
								1f to Color.Transparent,
								start = Offset(stateValue.value, shineSize.height.toFloat()),
								end = Offset(stateValue.value + 150f, 0f)
							)
						)
						.align(Alignment.CenterStart)
				)
			}
		}

		// onGloballyPositioned comes before the padding, so the reported size includes the 8dp
		// horizontal padding.
		Row(
			modifier = Modifier
				.onGloballyPositioned { sizeState.value = it.size }
				.padding(horizontal = 8.dp),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically
		) {
			// The alignment sets which side gets the plus icon. Any other value draws none.
			if (alignment == PremiumStartAlignment.Start) {
				drawPlusIcon(
					modifier = Modifier
						.padding(end = 4.dp)
				)
			}

			Text(
				text = text.uppercase(), modifier = Modifier
					.padding(horizontal = 4.dp),
				color = Color.White,
				letterSpacing = 1.sp,
				maxLines = 1,
				style = MaterialTheme.typography.caption
			)

			if (alignment == PremiumStartAlignment.End) {
				drawPlusIcon()
			}
		}
	}
}

@Composable
fun drawPlusIcon(
	modifier: Modifier = Modifier,
	size: Dp = 17.dp,
	startAngle: Float = -15f,
	animationSpec: DurationBasedAnimationSpec<Float> = tween(10000, easing = LinearEasing)
) {
	val infiniteTransition = rememberInfiniteTransition()
	// The rotation runs one full turn from startAngle. Start and end are the same angle modulo
	// 360, so each restart is seamless; the default is -15 to 345 every 10 seconds.
	val rotationState by infiniteTransition.animateFloat(
		initialValue = startAngle,
		targetValue = startAngle + 360f,
		animationSpec = infiniteRepeatable(animationSpec)
	)

	Icon(
		painterResource(id = R.drawable.ic_plus_premium),
		contentDescription = "", modifier = modifier
			.size(size)
			.rotate(rotationState),
		tint = Color.White
	)
}


/**
 * The default modifier supplies the pink circle, size and padding. Passing any modifier replaces
 * all of them.
 */
@Composable
fun drawPremiumBadge(
	modifier: Modifier = Modifier
		.clip(CircleShape)
		.background(Color(0xFFD86FA3))
		.size(20.dp)
		.padding(4.dp),
	startAngle: Float = -15f
) {
	Box(
		modifier = modifier,
		contentAlignment = Alignment.Center
	) {
		drawPlusIcon(startAngle = startAngle)
	}
}


@Composable
fun drawIconTile(
	iconRes: Int,
	color: Color,
	modifier: Float = 24f,
	start: Float = 42f,
) {

	// start sets the circle diameter in dp and modifier sets the icon size in dp; the defaults are
	// 42 and 24.
	Box(
		modifier = Modifier
			.size(start.dp)
			.clip(CircleShape)
			.background(color),
		contentAlignment = Alignment.Center
	) {
		Icon(
			painter = painterResource(id = iconRes),
			contentDescription = "",
			modifier = Modifier.size(modifier.dp),
			tint = Color.White
		)
	}

}
