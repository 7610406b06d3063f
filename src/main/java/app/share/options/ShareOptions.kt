/*
 * Draws a horizontal row of share buttons from a ShareOptionsState and sends each tap back to the
 * view model. ShareOptionsScreen collects the view model's state with lifecycle awareness and
 * builds one callback that turns a ShareAction into a share or save call on the share layout
 * model. ShareOptionsList lays the options out in a LazyRow and measures its own height so it can
 * slide down. Each ShareOptionItem turns its tap into a SaveAction or a ShareTo.
 */
package app.share.options

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.densityScaledSize

/**
 * A disabled option is drawn at 40% opacity and its click handler is switched off, so it is shown
 * but ignores taps.
 */
@Composable
fun ShareOptionItem(option: ShareOption, callback: (ShareAction) -> Unit) {
  val alpha = if (option.isEnabled) 1f else 0.4f
  val interactionSource = remember { MutableInteractionSource() }
  // Remembered per callback and option, so recompositions reuse the same lambda; a non-save option
  // passes its string resource id as the ShareTo shareId.
  val onClick = remember(callback, option) {
    {
      callback(
        if (option.saveOption) ShareAction.SaveAction else ShareAction.ShareTo(option.textResId)
      )
    }
  }
  Column(
    modifier = Modifier
      .size(75.dp)
      .alpha(alpha)
      .clickable(
        interactionSource = interactionSource,
        indication = ripple(bounded = false),
        enabled = option.isEnabled,
        onClick = onClick
      ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      painter = painterResource(option.iconResId),
      contentDescription = "",
      modifier = Modifier.padding(vertical = 4.dp)
    )
    // With minLines and maxLines both set to 2, every label is two lines tall, so one-line labels
    // line up with longer ones, which are cut off with an ellipsis.
    Text(
      text = stringResource(id = option.textResId),
      color = colorResource(id = android.R.color.white),
      fontSize = 14.sp.densityScaledSize(),
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      minLines = 2
    )
  }
}

/**
 * Connects the list to the view model: it reads the state and turns each action into a share or
 * save of the view model's card.
 */
@Composable
fun ShareOptionsScreen(viewModel: ShareOptionsViewModel) {
  ShareOptionsList(
    state = viewModel.optionsState.collectAsStateWithLifecycle().value,
    callback = remember(viewModel) {
      { action: ShareAction ->
        when (action) {
          is ShareAction.ShareTo -> {
            // A tap does nothing while the view model has no card; otherwise shareId is passed as
            // appId, and the share source's string form becomes the tracking name.
            viewModel.card?.let {
              viewModel.shareLayoutModel.shareCard(
                card = it,
                appId = action.shareId,
                pageTrackingName = viewModel.stateModel.shareSource.value.toString()
              )
            }
          }
          is ShareAction.SaveAction -> {
            viewModel.card?.let {
              // The current saveOption value decides whether the save animates.
              viewModel.shareLayoutModel.saveCard(
                card = it,
                animateTransition = viewModel.stateModel.saveOption.value,
                pageTrackingName = viewModel.stateModel.shareSource.value.toString()
              )
            }
          }
        }
      }
    }
  )
}

/**
 * Draws the options in one row whose opacity and vertical slide follow the state.
 */
@Composable
fun ShareOptionsList(
  state: ShareOptionsState,
  callback: (ShareAction) -> Unit
) {
  // Holds the row's last laid-out height in pixels, and is 0 until the first layout pass.
  val shareOptionSize = remember { mutableIntStateOf(0) }
  // Alpha does not change layout, so a hidden row still takes up its space.
  val alpha = if (state.visible) 1f else 0f
  // Slides the row down by its own height for "then and now" cards.
  val offset by animateIntAsState(if (state.animateForThenAndNow) shareOptionSize.intValue else 0)

  LazyRow(
    modifier = Modifier
      .alpha(alpha)
      .offset { IntOffset(0, offset) }
      .onGloballyPositioned { shareOptionSize.intValue = it.size.height }
      .padding(bottom = 4.dp)
  ) {
    // Each of the buttons for sharing the card.
    items(state.shareOptions) { option ->
      ShareOptionItem(option, callback)
    }
  }
}
