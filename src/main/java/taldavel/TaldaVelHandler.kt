/*
 * Acts on the share footer, depending on kind. For kind 0, each ShareActionType branch reads the
 * view model's card and action models and then saves, shares, opens then-and-now, or follows an
 * action button. UpdateVisualComponent instead re-wires which flow feeds componentReady, and that
 * flow drives the mapper's visibility. For any other kind, the same class serves as a content-draw
 * block.
 */
package taldavel

import app.ui.UrlLauncher
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.timehop.data.FeatureFlags
import com.timehop.analytics.Mixpanel
import com.timehop.sharing.R
import com.timehop.sharing.ShareViewModel
import com.timehop.sharing.ThenNowPropertyCallback
import app.util.ByteUtils.Companion.getDisplayType
import app.util.ByteUtils.Companion.getSourceName
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Kind 0 handles share actions for a [TaldaVelViewModel]; any other kind draws the content
 * only while the captured visibility state is true.
 */
class TaldaVelHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Both casts throw ClassCastException if the constructor's target or the passed
            // argument does not match the kind.
            0 -> onShareClick(target as TaldaVelViewModel, arg as ShareActionType)
            else -> {
                val scope = arg as ContentDrawScope
                @Suppress("UNCHECKED_CAST")
                if ((target as MutableState<Boolean>).value) {
                    scope.drawContent()
                }
            }
        }
    }

    private fun onShareClick(viewModel: TaldaVelViewModel, action: ShareActionType) {
        // Save, Share and ThenAndNow are compared by equality, while Default and
        // UpdateVisualComponent are matched by type because their properties are read.
        if (action == ShareActionType.Save) {
            val stateModel = viewModel.stateModel
            val card = stateModel.currentComponent.value
            val secondaryCard = stateModel.secondaryComponent.value
            val label = stateModel.shareLabel.value.toString()
            viewModel.shareLayoutModel.save(card, secondaryCard, label)
        } else if (action == ShareActionType.Share) {
            val actionModel = viewModel.actionModel
            val stateModel = actionModel.stateModel
            // When sharing is not allowed, this action does nothing at all, including no analytics
            // and no listener call.
            if (stateModel.canShare()) {
                val card = stateModel.currentComponent.value
                // Analytics are logged only when there is a current card and its source name is
                // non-null, but the flag and listener steps below run regardless.
                if (card != null) {
                    val component = card.component
                    val name = component.getSourceName()
                    if (name != null) {
                        Mixpanel.log("Footer - Share Tapped", "source" to name, "content_type" to component.getDisplayType())
                    }
                }
                // The flag defaults to false, and it is written to the state model before the
                // listener is notified.
                val nativeShare = actionModel.featureFlags.isEnabled(FeatureFlags.NATIVE_SHARE, false)
                stateModel.nativeShare.value = nativeShare
                actionModel.listener.onAction(3)
            }
        } else if (action == ShareActionType.ThenAndNow) {
            val actionModel = viewModel.actionModel
            // Obtained through the activity's provider, so it is the ShareViewModel instance
            // scoped to that activity.
            val shareViewModel = ViewModelProvider(viewModel.shareLayoutModel.activity)[ShareViewModel::class.java]
            val card = actionModel.stateModel.currentComponent.value
            if (card != null) {
                val name = card.component.getSourceName()
                if (name != null) {
                    Mixpanel.log("Footer - ThenNow Tapped", "source" to name, "content_type" to card.component.getDisplayType())
                }
            }
            // The share view is reset to the then-and-now mode with no frame and loading off
            // before the callback is added and the listener notified.
            shareViewModel.selectedViewMode.value = R.id.then_now
            shareViewModel.isLoading.value = false
            shareViewModel.selectedFrame.value = null
            actionModel.stateModel.addOnPropertyChangedCallback(ThenNowPropertyCallback(actionModel, shareViewModel))
            actionModel.listener.onAction(3)
        } else if (action is ShareActionType.Default) {
            // Inside this block, startActivity and the this passed to UrlLauncher both refer to
            // the action's context.
            with(action.context) {
                val actionModel = viewModel.actionModel
                val button = actionModel.actionButtons.value
                    ?.firstOrNull { it.type == "webview" || it.type == "deeplink" }
                // Only the first button whose type is webview or deeplink counts. A deeplink that
                // no activity can handle is logged and then dropped, without falling back to the
                // listener.
                if (button != null && button.type == "deeplink") {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(button.webviewUrl)))
                    } catch (ex: ActivityNotFoundException) {
                        Timber.w(ex, "Unsupported deeplink")
                    }
                } else if (button?.type == "webview") {
                    UrlLauncher.open(this, Uri.parse(button.webviewUrl))
                } else {
                    // Reached when the button list is null or holds no webview or deeplink button.
                    actionModel.listener.onAction(3)
                }
            }
        } else if (action is ShareActionType.UpdateVisualComponent) {
            val item = action.item
            // A null item always passes this check, even when the current component is already
            // null, so componentReady is forced true again. A repeated non-null item is ignored.
            if (viewModel.visualComponent != item || item == null) {
                viewModel.visualComponent = item
                // Cancelling the previous collection ensures that only the current component's
                // flow writes componentReady.
                viewModel.componentJob?.cancel()
                val component = viewModel.visualComponent
                if (component != null) {
                    // The job is kept so that the next update can cancel it.
                    viewModel.componentJob = viewModel.viewModelScope.launch {
                        component.componentReadyFlow
                            .onEach { viewModel.componentReady.value = it }
                            .collect()
                    }
                } else {
                    // Without a visual component the share button is shown right away.
                    viewModel.viewModelScope.launch {
                        viewModel.componentReady.value = true
                    }
                }
            }
        }
    }
}
