/*
 * Draws the support pill at the top of a Box, below the status bar, only when banner data exists
 * and mPrimaryIsSupport is true; tapping it sends SupportBannerIntent.Clicked. With a content
 * source state, the pill pulses once and then reveals a label beside its icon; otherwise it shows
 * just the mIconResId icon.
 */
package app.banner.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.banner.SupportBannerData
import app.banner.SupportBannerIntent
import app.ui.bannerTopPadding
import com.timehop.R

/**
 * Displays the support banner.
 */
@Composable
fun BoxScope.SupportBannerView(
    supportBannerData: SupportBannerData?,
    onIntent: (SupportBannerIntent) -> Unit,
) {
    // Null data emits nothing.
    supportBannerData?.apply {
        if (mPrimaryIsSupport) {
            // The padding and status-bar insets placed before clickable stay outside the touch
            // area, while the padding after align lies inside it; the box is fixed at 32dp tall.
            Box(
                modifier = Modifier
                    .padding(top = bannerTopPadding())
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .clickable { onIntent(SupportBannerIntent.Clicked) }
                    .align(Alignment.TopStart)
                    .padding(
                        start = dimensionResource(id = R.dimen.padding_standard),
                        top = dimensionResource(id = R.dimen.padding_12),
                        end = dimensionResource(id = R.dimen.padding_standard),
                        bottom = 0.dp,
                    )
                    .height(32.dp),
            ) {
                mContentSourceState?.apply {
                    // scaling animation
                    val pulsing = remember { mutableStateOf(true) }
                    val scale = remember { Animatable(1f) }
                    // Starts false so the label stays hidden during the pulse.
                    var expanded by remember { mutableStateOf(false) }

                    // Keyed on Unit, so the pulse runs once when this block enters composition,
                    // not on every recomposition.
                    LaunchedEffect(Unit) {
                        // Each animateTo suspends until it ends, so the scale goes from 1 to 1.2
                        // and back to 1 in order before the label shows.
                        scale.animateTo(1.2f)
                        scale.animateTo(1f)
                        pulsing.value = false
                        // Flipping expanded makes AnimatedVisibility show the label, while
                        // animateContentSize grows the pill to fit it.
                        expanded = true
                    }
                    // A 50% corner radius clips the row into a pill, and padding after background
                    // keeps the tint behind the 6dp inset.
                    Row(
                        modifier = Modifier
                            .graphicsLayer {
                                // Scale is read inside the layer block, so each animation frame
                                // updates the layer rather than recomposing the row.
                                scaleX = scale.value
                                scaleY = scale.value
                            }
                            .clip(RoundedCornerShape(50))
                            .background(Color(color))
                            .padding(6.dp)
                            .animateContentSize(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = iconResId),
                            contentDescription = stringResource(R.string.settings)
                        )
                        AnimatedVisibility(
                            expanded
                        ) {
                            // Passes the content source state to its label.
                            ContentSourceLabel(this@apply)(this)
                        }
                    }
                }
                // Fallback without a content source state: a static icon with no pulse or label.
                if (mContentSourceState == null) {
                    Image(
                        painter = painterResource(id = mIconResId),
                        contentDescription = stringResource(R.string.settings)
                    )
                }
            }
        }
    }
}
