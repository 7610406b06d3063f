/*
 * Shows two round share options side by side, one to change the colour and one to toggle the
 * watermark, and sends non-members to the paywall instead of acting. SharePlusOptionsView collects
 * the colour selection, membership, watermark visibility, view mode and share offset from its
 * models, and works out one option colour that both rows share. Each ShareOptionRow passes the
 * inverted checked state to its onClick, so the caller decides whether to apply it. The watermark
 * toggle lives in local state that starts from the stored value and is set back to it whenever the
 * row is hidden.
 */
package app.sharing.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.features.ThemeColorProvider
import app.ui.drawPremiumBadge
import app.ui.color.contrastingColor
import app.ui.densityScaledSize
import app.ui.modifier.conditional
import com.timehop.data.ColorSelectorData
import com.timehop.data.FeatureFlags
import com.timehop.sharing.R
import com.timehop.sharing.ShareViewModel
import sharemodel.ActionModel
import ui.card.CardStyle
import ui.theme2.AppTheme

@Composable
fun ShareOptionRow(
    isChecked: Boolean,
    iconColor: Color,
    icon: Int,
    text: Int,
    isMember: Boolean,
    onClick: (Boolean) -> Unit,
) {
    // the checked "add watermark" option is drawn on a white circle
    val circleColor = if (isChecked && text == R.string.add_watermark) Color.White else iconColor
    // contrastingColor works on the circle's ARGB value, so a checked watermark option gets a tint
    // chosen against white rather than against iconColor.
    val tintColor = Color(contrastingColor(circleColor.toArgb()))

    Box(contentAlignment = Alignment.Center) {
        // The column has a fixed 60dp width and no ripple indication; a tap sends the opposite of
        // isChecked, so true becomes onClick(false).
        Column(
            modifier = Modifier
                .width(60.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick(!isChecked) },
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The dim layer comes after clip and the circle background, so it stays inside the
            // circle and is drawn over its colour.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(circleColor)
                    // dim the option for non-members
                    .conditional(!isMember, ifTrue = {
                        background(Color(0xFF37342F).copy(alpha = 0.4f))
                    }),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    tint = tintColor,
                )
            }
            Spacer(Modifier.height(6.dp))
            // The label wraps to at most two lines and ends in an ellipsis after that; its font
            // size is the theme labelMedium size scaled by densityScaledSize.
            Text(
                text = stringResource(text),
                color = Color.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontSize = MaterialTheme.typography.labelMedium.fontSize.densityScaledSize(),
                ),
            )
        }
        // The badge is a second child of the centred outer Box, so for non-members it is drawn on
        // top of the option rather than beside it.
        if (!isMember) {
            Box(Modifier.padding(vertical = 10.dp)) {
                drawPremiumBadge()
            }
        }
    }
}

@Composable
fun SharePlusOptionsView(
    imageHeight: Int,
    shareModel: ShareViewModel,
    stateModel: CardStyle,
    shareLayoutModel: ActionModel,
    plusThemeColorProvider: ThemeColorProvider,
    openPaywall: () -> Unit,
    openColorSelector: () -> Unit,
) {
    // Collection is lifecycle-aware, and each new selection recomposes both the option colour and
    // the checked state of the colour row.
    val colorSelectorData by stateModel.colorSelectorDataFlow.collectAsStateWithLifecycle()

    // default color is provided by themeColorProvider
    val defaultColor = Color(plusThemeColorProvider.mapColor(imageHeight))

    // The flag defaults to false, so if it is not set the options row is never shown.
    val isEntitlementsEnabled =
        shareLayoutModel.featureFlags.isEnabled(FeatureFlags.ENTITLEMENTS_ENABLED, false)

    // The delegated colorSelectorData is copied into a local val, because Kotlin cannot smart-cast
    // a delegated property in the is branches.
    val optionsColor = when (val colorSelector = colorSelectorData) {
        is ColorSelectorData.Color -> Color(colorSelector.colorHex)
        // fixed color when the premium image option is selected
        is ColorSelectorData.PremiumImageOption -> Color(0xFFD86FA3)
        // default to the theme color for any other option
        else -> defaultColor
    }

    // The LiveData is collected with an initial false, and because of the == true check a null
    // value also counts as not a member.
    val isMember = shareModel.membershipEnabled.asFlow().collectAsStateWithLifecycle(false).value == true
    // The initial value is true and only an explicit false turns the watermark off, so a null
    // value leaves it enabled.
    val watermarkEnabled = shareModel.watermarkVisible.asFlow()
        .collectAsStateWithLifecycle(true).value != false

    // local copy of the stored watermark setting
    var enableWatermarkPreference by remember(watermarkEnabled) { mutableStateOf(watermarkEnabled) }

    // Starts as null, so until a mode is emitted the then_now check below passes.
    val shareMode by shareModel.selectedViewMode.asFlow().collectAsStateWithLifecycle(null)
    val shareOffset by stateModel.shareOffsetFlow.collectAsStateWithLifecycle()

    // The counter survives recomposition and goes up by one each time a member opens the colour
    // selector.
    val colorSelectionIndex = remember { mutableIntStateOf(0) }

    AppTheme.themedScaffold {
        // All three must hold for the row to show; for example, a shareOffset of 0f falls through
        // to the sync branch.
        if (isEntitlementsEnabled && shareOffset > 0f && shareMode != R.id.then_now) {
            Row(modifier = Modifier.fillMaxSize()) {
                // Checked for any selection other than DefaultOption, which includes
                // PremiumImageOption.
                ShareOptionRow(
                    isChecked = colorSelectorData !is ColorSelectorData.DefaultOption,
                    iconColor = optionsColor,
                    icon = R.drawable.ic_share_color,
                    text = R.string.change_color,
                    isMember = isMember,
                    onClick = { _ ->
                        if (isMember) {
                            colorSelectionIndex.intValue += 1
                            openColorSelector()
                        } else {
                            openPaywall()
                        }
                    },
                )
                Spacer(Modifier.width(dimensionResource(R.dimen.padding_standard)))
                // The icon and the label both follow the local preference, so toggling swaps the
                // two together.
                ShareOptionRow(
                    isChecked = enableWatermarkPreference,
                    iconColor = optionsColor,
                    icon = if (enableWatermarkPreference) {
                        R.drawable.ic_share_watermark_on
                    } else {
                        R.drawable.ic_share_watermark_off
                    },
                    text = when (enableWatermarkPreference) {
                        true -> R.string.add_watermark
                        false -> R.string.remove_watermark
                    },
                    isMember = isMember,
                    onClick = { isChecked ->
                        if (isMember) {
                            // Only local state changes here; the row's inverted value (true to
                            // false) flips the icon and label on the next recomposition.
                            enableWatermarkPreference = isChecked
                        } else {
                            openPaywall()
                        }
                    },
                )
            }
        } else if (watermarkEnabled != enableWatermarkPreference) {
            // keep the local preference in sync with the stored value
            enableWatermarkPreference = watermarkEnabled
        }
    }
}
