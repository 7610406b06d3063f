/*
 * Lays out the badge screen from the current TorteRixState: a background, a close button, the
 * badge card, and replay and share buttons. Taps go either straight to the view model as intents
 * or through continuation objects launched on the supplied coroutine scope. The card is drawn
 * through a shared graphics layer, so the share button can later capture what was shown. Closing
 * hides the dialog through the shared visibility state before calling the dismiss callback.
 */
package app.torterix

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.dp

import com.timehop.settings.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.ui.modifier.conditional

/**
 * The view model is read through the Lazy only inside click handlers and continuations, not while
 * composing.
 */
internal class TorteRixContent(
    private val viewModelState: Lazy<TorteRixViewModel>,
    private val badgeState: State<TorteRixState>,
    private val dialogVisible: MutableState<Boolean>,
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val graphicsLayer: GraphicsLayer,
    private val scope: CoroutineScope,
) {
    /**
     * The close sequence is launched on the scope because it suspends for its delays, so the tap
     * handler returns at once.
     */
    private fun closeDialog() {
        scope.launch {
            CloseDialogContinuation(
                onDismiss = onDismiss,
                dialogVisible = dialogVisible,
                viewModelState = viewModelState,
            ).run()
        }
    }

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The non-member modifier is applied only when the state reports no membership.
        Box(
            modifier = Modifier.conditional(!badgeState.value.hasMembership, nonMemberModifier),
            contentAlignment = Alignment.Center,
        ) {
            // The background is emitted first in the Box, so it sits behind the column.
            TorteRixBackground(badgeState.value)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing),
                horizontalAlignment = Alignment.End,
            ) {
                IconButton(
                    onClick = ::closeDialog,
                    modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                    content = TorteRixComposables.closeIcon,
                )

                // A weight of 1 gives the card all the height left after the close button and the
                // action row.
                TorteRixCard(
                    modifier = Modifier
                        .weight(1f)
                        // Records the badge into the graphics layer so it can be captured for sharing.
                        .drawWithContent {
                            // Each draw re-records the card into the layer, so the layer holds the
                            // most recently drawn frame.
                            graphicsLayer.record { this@drawWithContent.drawContent() }
                            // Drawing the layer back is what puts the card on screen, because
                            // recording alone paints nothing here.
                            drawLayer(graphicsLayer)
                        },
                    state = badgeState.value,
                )

                Row(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp)) {
                    // Replay is offered only to members.
                    if (badgeState.value.hasMembership) {
                        TorteRixActionButton(
                            iconRes = R.drawable.ic_badge_replay,
                            textRes = R.string.replay,
                            onClick = {
                                viewModelState.value.intent(TorteRixAction.ReplayAnimation)
                            },
                        )
                    }

                    // This spacer keeps share at the end of the row whether or not replay is
                    // shown.
                    Spacer(Modifier.weight(1f))

                    TorteRixActionButton(
                        iconRes = R.drawable.ic_badge_share,
                        textRes = R.string.share,
                        onClick = {
                            scope.launch {
                                TorteRixCaptureContinuation(
                                    graphicsLayer = graphicsLayer,
                                    context = context,
                                    viewModelState = viewModelState,
                                ).run()
                            }
                        },
                    )
                }
            }
        }
    }
}
