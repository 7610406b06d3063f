/*
 * Builds the paywall features panel in Compose, anchored to the bottom of the screen.
 * showPaywallFeatures reads the view model's state and event flow and hands them to
 * showPaywallFeaturesContent. That function wraps the layout in a swipeable container and sends
 * back presses and swipe-closes through one shared close callback. It also starts
 * PaywallEffectCollector once to react to effects. showSideEntitlementIcons shows every
 * entitlement icon except the selected one.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.paywall.feature

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.timehop.ui.component.DraggableStatus
import androidx.compose.runtime.MutableState
import app.paywall.LocalCloseCallback
import app.paywall.LocalNavigatorHolder
import app.ui.dialog.SwipeDraggableContent
import com.timehop.paywall.EntitlementIconData
import com.timehop.paywall.EntitlementIcon
import kotlinx.coroutines.flow.Flow

@Composable
fun showSideEntitlementIcons(selectedIcon: EntitlementIconData?) {
    Column(
        modifier = Modifier.padding(top = 15.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no selected icon the column stays empty; otherwise every enum entry except the
        // selected one is drawn, in declaration order.
        selectedIcon?.let { icon ->
            EntitlementIconData.entries
                .filter { it != icon }
                .forEach { entitlement ->
                    EntitlementIcon(entitlement)
                }
        }
    }
}

@Composable
fun showPaywallFeaturesContent(
    state: PaywallFeaturesState,
    effect: Flow<PaywallFeaturesEffect>,
    onAction: (PaywallFeaturesAction) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    val closeCallbackFunction = LocalCloseCallback.current
    val localNavigator = LocalNavigatorHolder.current
    // Holds the latest swipe value reported by SwipeDraggableContent and shared with
    // SwipeableContentLayout.
    val closeAction = remember { mutableFloatStateOf(0f) }
    // Null until SwipeDraggableContent reports its drag state; the close callback and effect
    // collector hold this state object rather than its value, so they see the value set later.
    val draggableStatus = remember { mutableStateOf<AnchoredDraggableState<DraggableStatus>?>(null) }
    // Built only on first composition from the close callback current at that time, so later
    // changes to LocalCloseCallback are not picked up.
    val internalCloseCallback =
        remember { mutableStateOf<(() -> Unit)?>(closeCallbackFunction.toClickCallback(coroutineScope, draggableStatus)) }

    BackHandler { internalCloseCallback.value?.invoke() }

    // Keyed on Unit, so the effect collector starts once when this composable enters composition
    // and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        PaywallEffectCollector(
            flow = effect,
            closeCallback = internalCloseCallback,
            coroutineScope = coroutineScope,
            statusState = draggableStatus,
            navigator = localNavigator,
        ).collectEffects()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        SwipeDraggableContent(
            closeAction = { internalCloseCallback.value?.invoke() },
            swipeDraggable = { closeAction.floatValue = it },
            draggableStatus = { draggableStatus.value = it },
        ) {
            SwipeableContentLayout(
                state = state,
                closeAction = closeAction,
                closeCallback = internalCloseCallback,
                onAction = onAction,
            )
        }
    }
}

@Composable
fun showPaywallFeatures(viewModel: PaywallFeaturesViewModel) {
    val state by viewModel.stateFlow.collectAsState()

    // Remembered per view model, so the same function reference is passed on every recomposition.
    val onAction = remember(viewModel) { viewModel::onAction }

    showPaywallFeaturesContent(
        state = state,
        effect = viewModel.events,
        onAction = onAction,
    )
}
