/*
 * Renders a swipe-draggable sheet whose bottom-anchored column stacks full-width swatches: a
 * default option tinted with the caller's color, a premium image option, then one swatch per color
 * entry. SwipeDraggableContent reports its drag state into dragStatus. The back handler and every
 * swatch's dismiss lambda share that state, the coroutine scope and both callbacks. Selections are
 * delivered through fragmentResultCallback, and closing goes through dismissDialog.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ui.colorselector

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.gestures.AnchoredDraggableState
import app.ui.color.contrastingColor
import app.ui.dialog.SwipeDraggableContent
import app.ui.modifier.conditional
import com.timehop.core.ui.R
import com.timehop.data.ColorSelectorData
import com.timehop.ui.component.DraggableStatus
import java.util.Locale
import ui.theme2.AppTheme

@Composable
fun ColorSelectorView(
    colorArgb: Int,
    label: String,
    dismissDialog: () -> Unit,
    fragmentResultCallback: (ColorSelectorData) -> Unit
) {
    // This scope belongs to the composition and is cancelled when it leaves. It is handed to the
    // back action and to every swatch's dismiss lambda.
    val coroutineScope = rememberCoroutineScope()
    // The state starts as null until the sheet reports a state. neverEqualPolicy treats every
    // assignment as a change, even one with the same instance, so readers are notified on each
    // report.
    val dragStatus = remember {
        mutableStateOf<AnchoredDraggableState<DraggableStatus>?>(null, neverEqualPolicy())
    }
    // Keyed on the scope and both callbacks. dragStatus is not a key because the remembered state
    // object itself never changes identity.
    val dismissAction = remember(coroutineScope, dismissDialog, fragmentResultCallback) {
        CloseColorSelectorAction(
            coroutineScope = coroutineScope,
            onColorSelected = fragmentResultCallback,
            dismissAction = dismissDialog,
            dragStatus = dragStatus
        )
    }

    // System back runs the same remembered action as the swatches' close path.
    BackHandler(
        onBack = dismissAction,
    )

    AppTheme.themedScaffold {
        // Stores each reported drag state into dragStatus (ColorSelectorStateLambda's kind 0).
        val onDrag = remember {
            { state: AnchoredDraggableState<DraggableStatus> -> dragStatus.value = state }
        }
        // onDrag is remembered without keys because it only writes into the stable dragStatus
        // holder.
        SwipeDraggableContent(
            draggableStatus = onDrag,
        ) {
          Box(Modifier.fillMaxSize()) {
            // Bottom-center alignment places the stack of swatches at the bottom of the full-size
            // box.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
            ) {
                // contrastingColor picks a label color that reads against colorArgb. It is
                // recomputed on each recomposition of the column.
                val textContrastArgb = contrastingColor(colorArgb)
                val textColor = Color(textContrastArgb)
                val backgroundColor = Color(colorArgb)

                val onDefaultPicked = remember(
                    coroutineScope,
                    fragmentResultCallback,
                    dismissDialog
                ) {
                    DefaultDragLambda(
                        coroutineScope = coroutineScope,
                        onColorSelected = fragmentResultCallback,
                        dismissAction = dismissDialog,
                        dragStatus = dragStatus,
                    )
                }
                // The default swatch uses the color passed in by the host, not a fixed one.
                ColorSwatch(
                    data = ColorSelectorData.DefaultOption,
                    label = label,
                    onColorSelected = fragmentResultCallback,
                    onDismiss = onDefaultPicked,
                    textColor = textColor,
                    backgroundColor = backgroundColor,
                )

                val onPremiumPicked = remember(
                    coroutineScope,
                    fragmentResultCallback,
                    dismissDialog
                ) {
                    PremiumDragLambda(
                        coroutineScope = coroutineScope,
                        onColorSelected = fragmentResultCallback,
                        dismissAction = dismissDialog,
                        dragStatus = dragStatus,
                    )
                }
                // A null background makes ColorSwatch skip the background modifier and draw the
                // premium image instead. White text is used over that image.
                ColorSwatch(
                    data = ColorSelectorData.PremiumImageOption,
                    label = label,
                    onColorSelected = fragmentResultCallback,
                    onDismiss = onPremiumPicked,
                    textColor = Color.White,
                    backgroundColor = null,
                )

                // Entries are shown in reverse declaration order, so the last declared color sits
                // directly under the premium swatch.
                ColorSelectorData.Color.entries.reversed().forEach { option ->
                    val optionTextArgb = contrastingColor(option.colorHex)
                    val optionTextColor = Color(optionTextArgb)
                    val optionBackgroundColor = Color(option.colorHex)

                    // One remembered lambda is created per entry position. Like the others, it is
                    // rebuilt only when the scope or the callbacks change.
                    val onOptionPicked = remember(
                        coroutineScope,
                        fragmentResultCallback,
                        dismissDialog
                    ) {
                        SwatchDragLambda(
                            coroutineScope = coroutineScope,
                            onColorSelected = fragmentResultCallback,
                            dismissAction = dismissDialog,
                            dragStatus = dragStatus,
                        )
                    }
                    ColorSwatch(
                        data = option,
                        label = label,
                        onColorSelected = fragmentResultCallback,
                        onDismiss = onOptionPicked,
                        textColor = optionTextColor,
                        backgroundColor = optionBackgroundColor,
                    )
                }
            }
          }
        }
    }
}

/**
 * A 40 dp tall, full-width clickable row with 1 dp vertical padding, showing the uppercased label
 * centered over either a solid color or the premium image.
 */
@Composable
fun ColorSwatch(
    data: ColorSelectorData,
    label: String,
    onColorSelected: (ColorSelectorData) -> Unit,
    onDismiss: () -> Unit,
    textColor: Color,
    backgroundColor: Color?
) {
    // Rebuilt whenever the callback, the data or the dismiss lambda changes, so a click always
    // uses the current ones.
    val onClick = remember(onColorSelected, data, onDismiss) {
        ColorSwatchClick(
            onColorSelected = onColorSelected,
            data = data,
            onDismiss = onDismiss,
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(vertical = 1.dp)
            .conditional(backgroundColor != null, ifTrue = {
                background(backgroundColor!!, RectangleShape)
            })
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Without a background color the premium image is shown behind the label
        if (backgroundColor == null) {
            // The image is cropped to fill the whole row behind the label. It carries an empty
            // content description.
            Image(
                painter = painterResource(R.drawable.premium_profile_stars_big),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // Locale.ROOT keeps uppercasing independent of the device locale, so a language such as
        // Turkish does not change how i is converted.
        val upperLabel = label.uppercase(Locale.ROOT)

        Text(
            text = upperLabel,
            color = textColor,
            style = MaterialTheme.typography.h6,
        )
    }
}
