/*
 * Builds a badge popup and its parts with Jetpack Compose. TorteRixScreen gets an activity-scoped
 * TorteRixViewModel and sends Initialise once. When visible turns true, it waits 300 ms, slides a
 * dialog's content up and sends PlayAnimation; closing reverses these steps, sliding the content
 * down before onClose runs. TorteRixInfo and BadgeRibbon both read a TorteRixState. The first
 * swaps a row of labelled buttons for BadgeCaption when the badge animation reaches Expand; the
 * second lays BadgeCaption over a ribbon badge.
 */
package app.torterix

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.findWindow
import app.ui.dialog.badgeWithRibbon
import badge.animation.BadgeAnimationStreak
import com.timehop.paywall.animation.AnimationState
import com.timehop.settings.R
import com.timehop.ui.component.BadgeBackground
import ui.theme2.AppTypography
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fixed 300 ms duration. TorteRixScreen waits the same 300 ms before showing the content and
 * before calling onClose, so changing one figure means changing the others.
 */
val popupSpring = tween<IntOffset>(durationMillis = 300)
/**
 * Underdamped spring (damping 0.5), so scale-ins driven by it overshoot slightly before settling.
 */
val floatSpring = spring<Float>(dampingRatio = 0.5f, stiffness = 400f)

/**
 * Stacks a 62 dp icon button over its label; the one string resource serves both as the image's
 * content description and as the visible text.
 */
@Composable
fun BadgeWithLabel(@DrawableRes icon: Int, @StringRes label: Int, onClick: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(onClick = onClick) {
            Box(modifier = Modifier.size(62.dp)) {
                Image(painter = painterResource(icon), contentDescription = stringResource(label))
            }
        }
        Text(
            stringResource(label),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun TorteRixInfo(state: TorteRixState) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Non-members get an empty full-size box, and nothing below is composed.
        if (state.hasMembership) {
            val badgeState = state.badgeAnimationState
            BadgeAnimationStreak(badgeState)
            val animationState = badgeState.animationState
            AnimatedBadgeLabel(animationState)
            // The caption shows only in the Expand state, the opposite of the button row in
            // AnimatedBadgeLabel, so the two swap rather than overlap; the 630 dp bottom padding
            // lifts it well above the centre.
            AnimatedVisibility(
                visible = animationState == AnimationState.Expand,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = 630.dp),
                enter = fadeIn() + scaleIn(animationSpec = floatSpring),
                exit = fadeOut() + scaleOut()
            ) {
                BadgeCaption(state)
            }
        }
    }
}

@Composable
fun TorteRixScreen(visible: Boolean, onClose: () -> Unit) {
    // Precondition: the composition's context must be a ComponentActivity, or this cast throws.
    // The view model is therefore scoped to the activity and outlives this composable.
    val context = LocalContext.current as ComponentActivity
    val scope = rememberCoroutineScope()
    val viewModelLazy = context.viewModels<TorteRixViewModel>()
    val viewModel by viewModelLazy
    val graphicsLayer = rememberGraphicsLayer()
    val dialogVisibleState = remember { mutableStateOf(false) }
    var dialogVisible by dialogVisibleState
    val stateState = viewModel.stateFlow.collectAsStateWithLifecycle()

    // Keyed on Unit, so it runs once each time this enters composition, not on each change of
    // visible.
    LaunchedEffect(Unit) {
        viewModel.intent(TorteRixAction.Initialise)
    }

    // Restarts whenever visible changes. If visible turns false during the 300 ms delay, the
    // effect is cancelled, so neither dialogVisible nor PlayAnimation is set.
    LaunchedEffect(visible) {
        if (visible) {
            delay(300)
            dialogVisible = true
            viewModel.intent(TorteRixAction.PlayAnimation)
        }
    }

    if (visible) {
        // Sets dialogVisible false to start the 300 ms popupSpring slide-out, waits the same 300
        // ms and only then calls onClose. It runs in the remembered scope, so the wait survives
        // the dismiss callback returning.
        fun closeDialog() {
            scope.launch {
                dialogVisible = false
                delay(300)
                onClose()
            }
        }
        // usePlatformDefaultWidth = false lifts the platform width cap, which lets the SideEffect
        // below resize the dialog window freely.
        Dialog(
            onDismissRequest = ::closeDialog,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Inside the Dialog, LocalView is the dialog's own view; its parent, when it
            // implements DialogWindowProvider, exposes the dialog's Window.
            val dialogWindowProvider = LocalView.current
            val dialogWindow = dialogWindowProvider.parent
            val window = dialogWindowProvider.context.findWindow()
            val dialogWindowActivityProvider: DialogWindowProvider? =
                dialogWindowProvider.parent as? DialogWindowProvider
            val dialogWindowColor = dialogWindowActivityProvider?.window

            // Requests one extra layout pass after the dialog first composes.
            LaunchedEffect(Unit) {
                dialogWindow?.requestLayout()
            }

            // Runs after every successful recomposition and sizes the dialog window to the host
            // window's decor view; for example, a 1080 by 2400 decor view gives a 1080 by 2400
            // dialog. It is skipped while either window is null.
            SideEffect {
                if (window != null && dialogWindowColor != null) {
                    dialogWindowColor.setLayout(window.decorView.width, window.decorView.height)
                    dialogWindow?.requestLayout()
                }
            }

            // The { it } lambdas offset by the full content height, so the content enters from
            // just below the bottom edge and leaves the same way, each over 300 ms.
            AnimatedVisibility(
                visible = dialogVisible,
                enter = slideInVertically(animationSpec = popupSpring) { it },
                exit = slideOutVertically(animationSpec = popupSpring) { it }
            ) {
                // Passes TorteRixContent the lazy view model, the collected state, the mutable
                // dialog-visibility holder, the activity, onClose, the graphics layer and the
                // scope, then calls Content with it as receiver.
                with(
                    TorteRixContent(
                        viewModelState = viewModelLazy,
                        badgeState = stateState,
                        dialogVisibleState,
                        context,
                        onClose,
                        graphicsLayer,
                        scope
                    )
                ) { Content() }
            }
        }
    }
}

@Composable
fun BadgeRibbon(modifier: Modifier, state: TorteRixState) {
    // Plus background for members, Base otherwise.
    val background: BadgeBackground =
        if (state.hasMembership) BadgeBackground.Plus else BadgeBackground.Base
    Box(modifier = modifier.fillMaxSize()) {
        // Decorative ribbon with an empty content description, pinned 20 dp from the top and
        // stretched to full width.
        Image(
            painter = painterResource(id = R.drawable.ic_share_ribbon_background),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 20.dp),
            contentScale = ContentScale.FillWidth
        )
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            BadgeCaption(state)
            Spacer(Modifier.height(40.dp))
            val badgeState = state.badgeAnimationState
            // The streak count and ribbon resource come from the badge animation state, so this
            // reflects the same data that BadgeAnimationStreak animates.
            badgeWithRibbon(
                count = badgeState.streakCount,
                ribbonResUrl = badgeState.ribbonResUrl,
                horizontalPadding = 244,
                textStyle = AppTypography.displayStyle,
                badgeBackground = background
            )
        }
    }
}

/**
 * The BoxScope receiver lets align(TopCenter) place this within the caller's Box. Safe-drawing
 * insets keep it clear of system bars and cutouts before the small padding is added.
 */
@Composable
fun BoxScope.AnimatedBadgeLabel(animationState: AnimationState) {
    val expand = animationState == AnimationState.Expand
    Box(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .align(Alignment.TopCenter)
            .padding(top = dimensionResource(com.timehop.core.ui.R.dimen.padding_small))
            .height(50.dp)
    ) {
        // The row is shown in every animation state except Expand and exits with the bouncy
        // floatSpring.
        AnimatedVisibility(
            animationState != AnimationState.Expand,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(animationSpec = floatSpring)
        ) {
            Row {
                BadgeWithLabel(
                    icon = com.timehop.R.drawable.ic_copy,
                    label = com.timehop.R.string.copy_link
                ) { }
                Spacer(Modifier.width(64.dp))
                BadgeWithLabel(
                    icon = com.timehop.R.drawable.ic_download,
                    label = com.timehop.R.string.save_badge
                ) { }
                Spacer(Modifier.width(64.dp))
                BadgeWithLabel(
                    icon = com.timehop.R.drawable.ic_download,
                    label = com.timehop.R.string.download_badge
                ) { }
            }
        }
        AnimatedVisibility(
            expand,
            enter = fadeIn() + scaleIn(animationSpec = floatSpring),
            exit = fadeOut() + scaleOut()
        ) {
        }
    }
}

/**
 * Shows the user's name as a header 40 dp from the top, then the formatted joined-date string;
 * TorteRixInfo and BadgeRibbon both reuse it.
 */
@Composable
fun BadgeCaption(state: TorteRixState) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            state.userName,
            modifier = Modifier.padding(top = 40.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.headerStyle
        )
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.timehopping_since, state.joinedDate),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
