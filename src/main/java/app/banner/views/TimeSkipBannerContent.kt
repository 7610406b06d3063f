/*
 * Builds the time-skip banner's tappable icon as animated-visibility content. The visible flag
 * picks both the icon and the tap result. When visible is true, the icon is a calendar and a tap
 * sends bannerState to onBannerAction. When it is false, the icon is a cancel mark and a tap calls
 * onDismiss.
 */
package app.banner.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.bannerTopPadding
import app.ui.modifier.conditional
import com.timehop.BannerState
import com.timehop.R

/**
 * The two padding floats are turned into dp inside the clickable area, so they enlarge the touch
 * target. The top banner padding comes before clickable, so it lies outside the tap area.
 */
internal fun TimeSkipBannerContent(
    visible: Boolean,
    onBannerAction: (BannerState) -> Unit,
    bannerState: BannerState,
    onDismiss: () -> Unit,
    horizontalPadding: Float,
    verticalPadding: Float,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = bannerTopPadding())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = {
                    if (visible) {
                        // The callback receives the bannerState that was captured when this lambda
                        // was built.
                        onBannerAction(bannerState)
                    } else {
                        onDismiss()
                    }
                },
            )
            .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Icon(
            painter =
                painterResource(
                    if (visible) {
                        R.drawable.ic_time_skip_calendar
                    } else {
                        R.drawable.ic_time_skip_cancel
                    },
                ),
            contentDescription = "",
            modifier = Modifier.size(32.dp).conditional(visible, ConditionalPaddingModifier),
            tint = Color.White,
        )
    }
}
