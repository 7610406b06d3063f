package app.ui.dialog

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.timehop.ui.component.DraggableStatus

/**
 * A sheet that the user drags down to close. Let go, it settles open or closed: closed once
 * dragged past half its height, or flung down faster than 100dp a second. closeAction runs each
 * time it settles closed. swipeDraggable gets every new drag offset in pixels (0 when open), and
 * draggableStatus gets the drag state once, so that callers can open or close the sheet
 * themselves.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeDraggableContent(
    closeAction: () -> Unit = {},
    swipeDraggable: (Float) -> Unit = {},
    draggableStatus: (AnchoredDraggableState<DraggableStatus>) -> Unit = {},
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val height = remember { mutableStateOf(0) }
    val state = remember {
        AnchoredDraggableState(
            initialValue = DraggableStatus.Open,
            positionalThreshold = HalfScaleFunction(),
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }
    LaunchedEffect(state) { draggableStatus(state) }
    // The closed anchor is the sheet's own height, so closed means just off the bottom edge.
    LaunchedEffect(height.value) {
        state.updateAnchors(
            DraggableAnchors {
                DraggableStatus.Open at 0f
                DraggableStatus.Close at height.value.toFloat()
            },
        )
    }
    val offset = if (state.offset.isNaN()) 0f else state.offset
    LaunchedEffect(offset) { swipeDraggable(offset) }
    LaunchedEffect(state.settledValue) {
        if (state.settledValue == DraggableStatus.Close) closeAction()
    }
    Box(
        modifier = Modifier
            .onGloballyPositioned(IntSizeTracker(height))
            .offset(OffsetLambda(0f, offset))
            .anchoredDraggable(state, Orientation.Vertical),
    ) {
        content()
    }
}
