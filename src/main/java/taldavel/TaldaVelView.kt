/*
 * Builds the Compose UI of a share bar. A screen collects view-model state and hands it to a view,
 * which shows a bottom-aligned box of content while the state is visible. The content lays out an
 * optional pill button and a row of circular share icons. It measures both to place the button and
 * holds back drawing until that placement is known. Clicks from the button and from the icons all
 * go through one ShareActionType callback, which the screen routes to a new TaldaVelHandler.
 */
package taldavel

import android.app.Activity
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.features.ThemeColorProvider
import app.ui.modifier.conditional
import app.ui.ViewUtils
import com.timehop.sharing.R
import visualcomponent.VisualComponent

/**
 * Serves both as the start padding of the visible box for video and as the width added back when
 * the content centres the button, so changing it moves both together.
 */
val ItemSpacing = 60.dp

@Composable
internal fun ShareActionButton(
    modifier: Modifier,
    button: ShareActionButton,
    onClick: (ShareActionType) -> Unit,
) {
    val context = LocalContext.current
    // Remembered per onClick and context so the Button gets a stable lambda across recompositions;
    // the Default action carries the current context.
    val clickAction: () -> Unit = remember(onClick, context) {
        { onClick(ShareActionType.Default(context)) }
    }
    // Tints are nullable colour ints that fall back to a white background and black text;
    // RoundedCornerShape(100) is a percentage, giving fully rounded ends.
    Button(
        onClick = clickAction,
        modifier = modifier.padding(vertical = 16.dp).height(56.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(button.backgroundTint ?: android.graphics.Color.WHITE)
        ),
        shape = RoundedCornerShape(100)
    ) {
        // The font size reuses the dimension resource's numeric value as sp, so it scales with the
        // user's font setting.
        Text(
            text = button.text.uppercase(),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Color(button.textTint ?: android.graphics.Color.BLACK),
            fontSize = dimensionResource(R.dimen.text_xmedium).value.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
internal fun ShareActionItem(
    item: ShareAction,
    theme: ThemeColorProvider,
    onClick: (ShareActionType) -> Unit
) {
    val title = stringResource(item.text)
    val interactionSource = remember { MutableInteractionSource() }
    // The whole column, icon and label, is the tap target, at least 72dp wide, with an unbounded
    // ripple; a tap sends the item's own intent rather than Default.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = { onClick(item.intent) },
            )
            .widthIn(min = 72.dp)
            .testTag(item.testTag),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val paddedModifier = Modifier.padding(4.dp)
        val circleColor = colorResource(R.color.hop_mocha)
        val icon = item.shareImageType
        // Padding comes before the clip, so the 4dp sits outside the circle; custom backgrounds
        // get a 56dp circle tinted through the theme, base ones a 48dp mocha circle, and
        // NoBackground only the padding.
        val iconModifier = when (icon) {
            is ShareBackground.NoBackground -> paddedModifier
            is ShareBackground.CustomBackground -> paddedModifier
                .clip(CircleShape)
                .size(56.dp)
                .background(Color(theme.mapColor(icon.tint)))
            is ShareBackground.Base -> paddedModifier
                .clip(CircleShape)
                .size(48.dp)
                .background(circleColor)
        }
        Box(modifier = iconModifier) {
            // ContentScale.None draws the drawable at its intrinsic size, centred, without scaling
            // it to the circle; the title doubles as its content description.
            Image(
                painter = painterResource(icon.drawable),
                contentDescription = title,
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.None,
            )
        }
        Text(text = title, color = Color.White, fontSize = 12.sp)
    }
}

@Composable
internal fun TaldaVelContent(
    modifier: Modifier,
    items: List<ShareAction>,
    button: ShareActionButton?,
    theme: ThemeColorProvider,
    onClick: (ShareActionType) -> Unit,
    isVisual: Boolean,
) {
    val density = LocalDensity.current
    // The width states are filled by onGloballyPositioned callbacks after layout, so the first
    // composition sees nulls and the offset appears only on a later pass.
    val isMeasured = remember { mutableStateOf(false) }
    val rowWidth = remember { mutableStateOf<Int?>(null) }
    val itemsWidth = remember { mutableStateOf<Int?>(null) }
    val buttonWidth = remember { mutableStateOf<Int?>(null) }
    val rowWidthValue = rowWidth.value
    val itemsWidthValue = itemsWidth.value
    val buttonWidthValue = buttonWidth.value
    // This matches the ItemSpacing start padding that TaldaVelView applies for video, so the
    // offset is computed against the unpadded width.
    val extraWidth = if (isVisual) with(density) { ItemSpacing.toPx() }.toInt() else 0
    // Space between the button and the items, known once the row, the items and the button are measured
    val buttonOffset: Dp? = if (rowWidthValue != null && itemsWidthValue != null && buttonWidthValue != null) {
        val offsetDensity = LocalDensity.current
        // Subtracting the items twice and then half the button puts the button's centre at the
        // middle of the full width: with row 1000px, no extra, items 300px and button 200px,
        // freeWidth is 400 and the offset 100px, so the button spans 400 to 600 with the items at
        // the end, less the trailing 8dp spacer.
        val freeWidth = rowWidthValue + extraWidth - itemsWidthValue * 2
        // When the row is too narrow to centre the button, it sits directly against the items.
        if (freeWidth < buttonWidthValue) {
            0.dp
        } else {
            with(offsetDensity) { ((freeWidth - buttonWidthValue) / 2).toDp() }
        }
    } else {
        null
    }
    // The flag is only ever set to true in this code, so later size changes redraw without hiding;
    // with no button there is nothing to place and drawing starts at once.
    if (buttonOffset != null || button == null) {
        isMeasured.value = true
    }
    // Content is centred only when not visual and there is no button or no items; otherwise it is
    // packed toward the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            // Nothing is drawn until the layout has been measured
            .drawWithContent { if (isMeasured.value) drawContent() }
            .onGloballyPositioned { rowWidth.value = it.size.width },
        horizontalArrangement = if (!isVisual && (button == null || items.isEmpty())) Arrangement.Center else Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        if (button != null) {
            Box {
                ShareActionButton(
                    Modifier.onGloballyPositioned { buttonWidth.value = it.size.width },
                    button,
                    onClick,
                )
            }
        }
        // With a button, the spacer holds the computed offset, which is zero while unmeasured or
        // when there are no items; without one it takes the remaining width by weight, pushing the
        // icons to the end.
        Spacer(
            Modifier.conditional(
                button != null,
                { width(if (items.isNotEmpty() && buttonOffset != null) buttonOffset else 0.dp) },
                { weight(1f) },
            )
        )
        Row(
            modifier = Modifier.onGloballyPositioned { itemsWidth.value = it.size.width },
            verticalAlignment = Alignment.Bottom,
        ) {
            items.forEach {
                ShareActionItem(it, theme, onClick)
            }
        }
        // Keeps the last icon 8dp off the end edge; this width is not part of the offset
        // calculation.
        Spacer(Modifier.width(8.dp))
    }
}

@Composable
internal fun TaldaVelView(
    state: TaldaVelState,
    theme: ThemeColorProvider,
    onAction: (ShareActionType) -> Unit
) {
    val context = LocalContext.current
    // Read on each composition; when true, the box below also pads by the navigation bar insets.
    val isGestureNavEnabled = ViewUtils.isGestureNavigation(context)
    val visualComp = (context as? Activity)?.findViewById<View>(R.id.content) as? VisualComponent
    // This is keyed on the link, so the component is re-sent only when the link changes. It may be
    // null if the context is not an Activity or the content view is not a VisualComponent.
    LaunchedEffect(state.link) {
        onAction(ShareActionType.UpdateVisualComponent(visualComp))
    }
    if (state.isVisible) {
        // Alpha is applied in a graphics layer, so fading changes only drawing, not layout or the
        // widths the content measures.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = dimensionResource(R.dimen.padding_standard),
                    start = if (state.isVideo) ItemSpacing else 0.dp,
                )
                .graphicsLayer {
                    alpha = state.alpha
                }
                .conditional(isGestureNavEnabled, ifTrue = {
                    windowInsetsPadding(WindowInsets.navigationBars)
                }),
        ) {
            // Aligned to the bottom-end corner; the video flag also tells the content to add back
            // the ItemSpacing padding when centring.
            TaldaVelContent(
                Modifier.align(Alignment.BottomEnd),
                state.taldaVel,
                state.shareActionButton,
                theme, onAction, state.isVideo
            )
        }
    }
}

@Composable
internal fun TaldaVelScreen(
    viewModel: TaldaVelViewModel,
    plusThemeColorProvider: ThemeColorProvider
) {
    // Collection follows the lifecycle, so updates pause while the owner is below the started
    // state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Remembered per view model; each event builds a new TaldaVelHandler and invokes it straight
    // away, so no handler instance is reused across events.
    val onAction: (ShareActionType) -> Unit = remember(viewModel) {
        { event -> TaldaVelHandler(viewModel, 0)(event) }
    }
    TaldaVelView(state, plusThemeColorProvider, onAction)
}
