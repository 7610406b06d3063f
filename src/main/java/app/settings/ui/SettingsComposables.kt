/*
 * Provides Compose building blocks for a settings screen: pill-shaped section headers, clickable
 * link rows, account rows with a status line, premium rows with badges and switches, a dropdown
 * picker row and plain text rows. Most rows are built on showLinkRow, which draws a 50dp clickable
 * Surface with a leading label and an optional RowScope slot. The wrappers only choose the
 * arrangement, the test tag and the trailing content; showPremiumRow sits between showLinkRow and
 * the badge-bearing rows. Only the dropdown row keeps state of its own: whether it is expanded and
 * the measured width of its value text. Test tags are formed by appending suffixes such as "Row",
 * "Button", "Text" or "Toggle" to a base tag from the caller. The file-level opt-in covers the
 * clickable Surface(onClick = ...) overload of Material, which that library marks as experimental.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.settings.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.timehop.core.ui.R
import com.timehop.data.AccountState
import com.timehop.ui.banner.ContentSourceState
import controls.appSwitchColors
import ui.theme2.AppTheme.LocalCustomTheme
import ui.theme2.AppTheme.themeForeground
import ui.theme2.themeSecondaryForeground
import java.util.Locale
import com.timehop.R as AppR
import com.timehop.settings.R as SettingsR

/**
 * Draws a pill-shaped caption with white uppercase text on the caller's background color. The
 * height defaults to 32dp, but color has no default and must always be passed.
 */
@Composable
fun showSectionHeader(
    text: String,
    height: Dp = 32.dp,
    color: Color
) {
    // RoundedCornerShape(50) is a percentage, so the ends are fully round. The clip comes before
    // background so the fill takes the pill shape, and padding comes last so the text is inset
    // inside the colored area.
    Row(
        modifier = Modifier
            .height(height)
            .clip(RoundedCornerShape(50))
            .background(color)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Locale.ROOT makes the uppercasing independent of the device locale, so a header string
        // looks the same on every device.
        Text(
            text = text.uppercase(Locale.ROOT),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = Color.White,
            letterSpacing = 1.sp,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Shows a link row with a trailing Button. SpaceBetween keeps the label at the start and the
 * button at the end. The row Surface and the Button both call the same onClick, so a tap anywhere
 * has one effect. The colors argument styles only the Button, not the row.
 */
@Composable
fun showLinkButtonRow(
    text: String,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    testTag: String
) {
    showLinkRow(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        horizontalArrangement = Arrangement.SpaceBetween,
        contentPadding = contentPadding,
        testTag = testTag
    ) {
        // The button's test tag is the caller's base tag plus "Button", e.g.
        // "settingsHiddenMemories" becomes "settingsHiddenMemoriesButton".
        Button(
            onClick = onClick,
            modifier = Modifier.testTag(testTag + "Button"),
            colors = colors
        ) {
            Text(text = buttonText)
        }
    }
}

/**
 * Shows a tappable account card. The top line holds the avatar slot, a text column and an optional
 * chevron. An optional status line below it is drawn by showAccountStatusRow and receives the same
 * onClick.
 */
@Composable
fun showAccountRow(
    displayName: String,
    avatar: @Composable () -> Unit,
    subtitle: String? = null,
    detail: String? = null,
    showChevron: Boolean = false,
    showStatus: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    testTagPrefix: String,
    accountState: AccountState?,
    onClick: () -> Unit
) {
    // This clickable Surface overload is why the file opts in to ExperimentalMaterialApi.
    Surface(onClick = onClick) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                avatar()
                // weight(1f) makes the text column take up all the width left over, which pushes
                // the chevron against the end edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                ) {
                    Text(
                        text = displayName,
                        modifier = Modifier.testTag(testTagPrefix + "Text")
                    )
                    // A null subtitle or detail skips the Text completely, so no blank line is
                    // reserved. An empty string still composes an empty Text.
                    if (subtitle != null) {
                        Text(text = subtitle)
                    }
                    if (detail != null) {
                        Text(text = detail)
                    }
                }
                if (showChevron) {
                    showChevronIcon(modifier = Modifier)
                }
            }
            // accountState may be null here. In that case showAccountStatusRow receives null and
            // decides from fromStatus whether to draw anything.
            if (showStatus) {
                showAccountStatusRow(accountState, onClick)
            }
        }
    }
}

/**
 * Shows a status line: a tinted icon, a message and a colored action button. Whether anything is
 * drawn depends only on ContentSourceState.fromStatus: when it returns null, this composable emits
 * nothing.
 */
@Composable
fun showAccountStatusRow(
    accountState: AccountState?,
    onAction: () -> Unit
) {
    val successState = ContentSourceState.fromStatus(accountState?.status)
    if (successState != null) {
        // One Color, built from the state's color value, tints both the icon and the button
        // background, so the two always match.
        val stateColor = Color(successState.color)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(ButtonDefaults.ContentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(successState.iconResId),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.padding_standard))
                    .size(30.dp),
                tint = stateColor
            )
            // A null accountState or message shows an empty string. weight(1f) lets the message
            // fill the middle and pushes the button to the end.
            Text(
                text = accountState?.message ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.padding_large)),
                color = themeForeground(LocalCustomTheme.current)
            )
            Button(
                onClick = onAction,
                modifier = Modifier.padding(4.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = stateColor)
            ) {
                // A missing buttonText becomes an empty string before uppercasing, so the button
                // still composes, only without a label.
                Text(
                    text = (accountState?.buttonText ?: "").uppercase(Locale.ROOT),
                    color = Color.White
                )
            }
        }
    }
}

/**
 * Draws the right-arrow icon with a fixed default tint. The modifier has no default, so callers
 * pass Modifier explicitly or add a rotation or padding. Every chevron uses the same edit_profile
 * string as its content description.
 */
@Composable
fun showChevronIcon(
    modifier: Modifier,
    tint: Color = Color(0xFFC0C0C0)
) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right),
        contentDescription = stringResource(SettingsR.string.edit_profile),
        modifier = modifier,
        tint = tint
    )
}

/**
 * Only a count of exactly 0 chooses the plain link row. Any other value, negative ones included,
 * adds an unhide button. For example, hiddenCount 3 shows the button. Both branches use the same
 * base tag, so "settingsHiddenMemoriesRow" exists either way.
 */
@Composable
fun showHiddenMemoriesRow(
    hiddenCount: Int,
    text: String,
    onClick: () -> Unit
) {
    if (hiddenCount == 0) {
        showLinkRow(
            text = text,
            onClick = onClick,
            testTag = "settingsHiddenMemories"
        )
    } else {
        showLinkButtonRow(
            text = text,
            buttonText = stringResource(SettingsR.string.unhide),
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary
            ),
            testTag = "settingsHiddenMemories"
        )
    }
}

/**
 * The shared base row: a clickable Surface 50dp high with the label first and any trailing content
 * after it in the same Row. The elevation, border and interaction source are passed on to the
 * Surface, so press feedback and elevation changes follow the interactionSource given here.
 */
@Composable
fun showLinkRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    color: Color = Color.Unspecified,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    testTag: String,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // ButtonElevation.elevation returns a State, and reading its value makes this composable
    // recompose as the elevation changes with press or enabled state. A null elevation gives 0dp.
    val elevationValue = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp
    // An unspecified color falls back to the theme's content color for surfaces
    val contentColor = if (color != Color.Unspecified) color else contentColorFor(MaterialTheme.colors.surface)
    Surface(
        onClick = onClick,
        modifier = modifier
            .height(50.dp)
            .testTag(testTag + "Row"),
        enabled = enabled,
        contentColor = contentColor,
        border = border,
        elevation = elevationValue,
        interactionSource = interactionSource
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .testTag(testTag + "Button"),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label always uses onSurface, whatever color is passed. The color argument only
            // sets the Surface's contentColor, which reaches trailing children that do not set
            // their own color.
            Text(
                text = text,
                modifier = Modifier.testTag(testTag + "Text"),
                color = MaterialTheme.colors.onSurface
            )
            // A null content leaves the label alone in the row. Otherwise the slot runs in this
            // RowScope, so trailing children can use weight.
            content?.invoke(this)
        }
    }
}

/**
 * A link row with a fixed test tag and a trailing label at the end. onClick defaults to a no-op,
 * so without a callback a tap still shows ripple feedback but does nothing.
 */
@Composable
fun showRemoveAdsRow(
    text: String,
    label: String,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    showLinkRow(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        horizontalArrangement = Arrangement.SpaceBetween,
        contentPadding = contentPadding,
        testTag = "proSettingsRemoveAds"
    ) {
        Text(text = label)
    }
}

/**
 * A premium row whose trailing content is the name of the currently selected asset, drawn after
 * any badge.
 */
@Composable
fun showCustomAppIconRow(
    text: String,
    selectedAsset: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    badgeText: String?,
    onBadgeClick: (() -> Unit)?
) {
    showPremiumRow(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        testTag = "proSettingsCustomAppIcon",
        contentPadding = contentPadding,
        badgeText = badgeText,
        onBadgeClick = onBadgeClick
    ) {
        Text(text = selectedAsset)
    }
}

/**
 * Adds an optional badge in front of the trailing content of a SpaceBetween link row. No parameter
 * has a default, so each wrapper must forward all of them.
 */
@Composable
fun showPremiumRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    elevation: ButtonElevation?,
    border: BorderStroke?,
    testTag: String,
    contentPadding: PaddingValues,
    badgeText: String?,
    onBadgeClick: (() -> Unit)?,
    trailing: @Composable RowScope.() -> Unit
) {
    showLinkRow(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        horizontalArrangement = Arrangement.SpaceBetween,
        contentPadding = contentPadding,
        testTag = testTag
    ) {
        // The badge is clickable only when onBadgeClick is non-null. Otherwise it is plain text,
        // and a tap on it falls through to the row's onClick.
        if (badgeText != null) {
            Text(
                text = badgeText,
                modifier = Modifier.clickable(enabled = onBadgeClick != null) { onBadgeClick?.invoke() }
            )
        }
        trailing()
    }
}

/**
 * A premium row that ends in a Switch. The caller owns checked and has to flip it inside onClick.
 * onBadgeClick defaults to an empty lambda rather than null, so a badge shown here is always
 * clickable.
 */
@Composable
fun showPremiumToggleRow(
    text: String,
    onClick: () -> Unit,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    testTag: String,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    badgeText: String? = null,
    onBadgeClick: () -> Unit = {}
) {
    showPremiumRow(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        testTag = testTag,
        contentPadding = contentPadding,
        badgeText = badgeText,
        onBadgeClick = onBadgeClick
    ) {
        // With onCheckedChange null, the Switch only displays the state and does not handle taps,
        // so toggling goes only through the row's onClick. The Switch also follows the row's
        // enabled flag.
        Switch(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier.testTag(testTag + "Toggle"),
            enabled = enabled,
            colors = appSwitchColors()
        )
    }
}

/**
 * Shows a fixed 56dp line with a lock image and the disclaimer text. spacedBy(4dp,
 * CenterHorizontally) centers the pair and keeps 4dp between them.
 */
@Composable
fun showPrivacyDisclaimer() {
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(SettingsR.drawable.ic_lock_khaki),
            contentDescription = "Privacy Icon"
        )
        Text(
            text = stringResource(AppR.string.local_disclaimer),
            color = themeSecondaryForeground(LocalCustomTheme.current)
        )
    }
}

/**
 * A plain link row with a chevron. Because the arrangement stays at the default Start, the chevron
 * sits right after the label text, not at the far end.
 */
@Composable
fun showSettingsRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String
) {
    showLinkRow(
        text = text,
        onClick = onClick,
        modifier = modifier,
        testTag = testTag
    ) {
        showChevronIcon(modifier = Modifier)
    }
}

/**
 * A picker row that opens a DropdownMenu of options. When a badge is present, a tap calls onClick
 * and the menu does not open. Without a badge, a tap expands the menu, and picking an option calls
 * onSelect and then closes it.
 */
@Composable
fun showReverseTimelineRow(
    label: String,
    text: String,
    onClick: () -> Unit,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    options: List<String>,
    badgeText: String?,
    onBadgeClick: (() -> Unit)?
) {
    var expanded by remember { mutableStateOf(false) }
    // The size of the value text starts at zero and is only filled in once that text has been laid
    // out, so the first frame offsets the menu by -16dp.
    var anchorSize by remember { mutableStateOf(Size(0f, 0f)) }
    val density = LocalDensity.current
    // The chevron points at 90 degrees when the menu is closed and at 270 degrees when it is open.
    // animateFloatAsState animates between the two each time expanded changes.
    val arrowRotation by animateFloatAsState(if (expanded) 270f else 90f)

    Box {
        // The Box stacks the row and the DropdownMenu, so the row is the menu's anchor.
        showLinkRow(
            text = label,
            onClick = {
                if (badgeText != null) onClick() else expanded = true
            },
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = elevation,
            border = border,
            horizontalArrangement = Arrangement.SpaceBetween,
            contentPadding = contentPadding,
            testTag = "proSettingsReverseTimeline"
        ) {
            if (badgeText != null) {
                Text(
                    text = badgeText,
                    modifier = Modifier.clickable(enabled = onBadgeClick != null) { onBadgeClick?.invoke() }
                )
            }
            // onGloballyPositioned stores the text's size in pixels after every layout, which
            // keeps the menu offset current when the value text changes.
            Text(
                text = text,
                modifier = Modifier.onGloballyPositioned { anchorSize = it.size.toSize() }
            )
            showChevronIcon(modifier = Modifier.rotate(arrowRotation))
        }

        // The measured value width places the menu below the selected value
        val menuOffsetX = with(density) { anchorSize.width.toDp() }
        // Worked example: text 120px wide at density 2.0 gives 60dp, so the x offset is 60 − 16 =
        // 44dp. Tapping outside calls onDismissRequest, which only resets expanded.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier,
            offset = DpOffset(menuOffsetX - 16.dp, 0.dp)
        ) {
            // onSelect runs before the menu is closed. An empty options list still opens the menu,
            // but the menu has no items.
            options.forEach { option ->
                DropdownMenuItem(
                    onClick = {
                        onSelect(option)
                        expanded = false
                    }
                ) {
                    Text(text = option)
                }
            }
        }
    }
}

/**
 * Shows a 56dp promotional line. The whole Surface and the trailing arrow Button call the same
 * onClick, and the same literal color is used for the leading text and for the button background.
 */
@Composable
fun showTorneLixButton(
    onClick: () -> Unit
) {
    Surface(onClick = onClick) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(ButtonDefaults.ContentPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(SettingsR.string.twitter_new),
                color = Color(0xFFFBCF27),
                style = MaterialTheme.typography.button
            )
            Text(
                text = stringResource(SettingsR.string.twitter_archive_text),
                color = themeForeground(LocalCustomTheme.current),
                style = MaterialTheme.typography.body1
            )
            // The weighted Spacer takes up all the remaining width, so the arrow button sits at
            // the end no matter how long the texts are.
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = onClick,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFBCF27),
                    contentColor = Color.White
                )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Shows the value with a chevron when it has text. A null or empty value shows an add button
 * instead, so "" and null behave the same. Both branches use the caller's testTag as their base.
 */
@Composable
fun showLabeledLinkRow(
    label: String,
    value: String?,
    testTag: String,
    onClick: () -> Unit
) {
    if (!value.isNullOrEmpty()) {
        showLinkRow(
            text = label,
            onClick = onClick,
            horizontalArrangement = Arrangement.End,
            contentPadding = PaddingValues(horizontal = 16.dp),
            testTag = testTag
        ) {
            // This Spacer absorbs the free space, so the value and chevron are pushed to the end
            // whatever the End arrangement would do alone.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = value,
                modifier = Modifier.testTag(testTag + "Text"),
                color = themeForeground(LocalCustomTheme.current)
            )
            // The 10dp start padding keeps the chevron apart from the value text.
            showChevronIcon(modifier = Modifier.padding(start = 10.dp))
        }
    } else {
        showLinkButtonRow(
            text = label,
            buttonText = stringResource(SettingsR.string.add),
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
            testTag = testTag
        )
    }
}

/**
 * A non-clickable 45dp row showing text and then label side by side. An unspecified color falls
 * back to the surface content color, just as in showLinkRow.
 */
@Composable
fun showLabeledTextRow(
    text: String,
    label: String,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    color: Color = Color.Unspecified,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    val contentColor = if (color != Color.Unspecified) color else contentColorFor(MaterialTheme.colors.surface)
    Surface(
        modifier = modifier.height(45.dp),
        contentColor = contentColor,
        border = border
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text)
            Text(text = label)
        }
    }
}

/**
 * A non-clickable 45dp row holding a single text. The arrangement, padding and color fallback work
 * just as in showLabeledTextRow.
 */
@Composable
fun showTextBlock(
    text: String,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    color: Color = Color.Unspecified,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
) {
    val contentColor = if (color != Color.Unspecified) color else contentColorFor(MaterialTheme.colors.surface)
    Surface(
        modifier = modifier.height(45.dp),
        contentColor = contentColor,
        border = border
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text)
        }
    }
}
