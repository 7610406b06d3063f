/*
 * Draws the perks screen: a white, centred title above a column of every entitlement icon. The
 * column's scale follows the animation step in the paywall state. It shrinks to 0.8 on Focus and
 * grows to 1.1 on Expand.
 */
package com.timehop.paywall.onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.timehop.R
import com.timehop.paywall.EntitlementIcon
import com.timehop.paywall.EntitlementIconData
import com.timehop.paywall.animation.AnimationState
import state.PaywallUiState

/** The member's perks, one under another, drawn in and opened out as the animation goes. */
@Composable
fun OnboardingContent(uiState: PaywallUiState) {
    val animationState = uiState.content.animationState
    // When the step changes, the scale eases from its last value to the new target; going from
    // Expand back to Idle eases from 1.1 to 1.
    val scale by animateFloatAsState(
        when (animationState) {
            AnimationState.Idle -> 1f
            AnimationState.Focus -> 0.8f
            AnimationState.Expand -> 1.1f
        },
    )
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.onboarding_perks_title),
            modifier = Modifier.padding(bottom = 24.dp),
            color = Color.White,
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center,
        )
        // Only the icons are scaled; the title keeps its size.
        Column(Modifier.scale(scale)) {
            // The icons appear in the order the enum declares them.
            EntitlementIconData.entries.forEach { EntitlementIcon(it) }
        }
    }
}
