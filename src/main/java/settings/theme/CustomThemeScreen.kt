/*
 * Shows a grid of theme options and applies the one the user picks. CustomThemeScreen reads the
 * view model's state and passes clicks back to it. It also listens to the view model's intents
 * flow, and on ThemeChanged it sets the splash theme and recreates the activity. ThemeSwatch lays
 * out a three-column grid and hands the cells to ThemeGridContent. ResourceTypeOption draws one
 * tile that grows and glows when selected and shows a lock overlay when unavailable.
 * ResourceTypeIcon draws the square swatch itself as a diagonal two-colour split, a plain colour
 * or an image.
 */
package settings.theme

import android.os.Build
import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.timehop.core.ui.R
import com.timehop.ui.data.CustomTheme
import app.settings.ui.SettingsSurface
import app.ui.toDp
import common.LockIcon
import common.glow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.ui.modifier.conditional
import typography.OptionLabelStyle

@Composable
internal fun CustomThemeScreen(viewModel: CustomThemeViewModel) {
    // Collection pauses while the lifecycle is below STARTED, so state updates are not handled in
    // the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The as? cast gives null when the context is not an Activity; the ?. calls below then do
    // nothing.
    val activity = LocalContext.current as? Activity
    // With the Unit key the effect starts once when the screen enters composition and does not
    // restart on recomposition; collect() suspends until the effect is cancelled.
    LaunchedEffect(Unit) {
        viewModel.intentsFlow.onEach { value ->
            when (value) {
                is CustomThemeLabel.ThemeChanged -> {
                    // The splash screen theme can only be set on Android 12 and newer
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        activity?.splashScreen?.setSplashScreenTheme(value.theme)
                    }
                    // Recreating the activity rebuilds it so the new theme takes effect; the
                    // splash theme call above comes first.
                    activity?.recreate()
                }
            }
        }.collect()
    }

    // The method reference sends every grid click back to the view model.
    ThemeSwatch(state, viewModel::onThemeClick)
}

@Composable
internal fun ThemeSwatch(state: CustomThemeState, onThemeClick: (CustomThemeIntent) -> Unit) {
    // Read here in composable scope because the LazyVerticalGrid content lambda is not composable
    // and cannot read LocalContext.
    val context = LocalContext.current
    SettingsSurface {
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                    .padding(bottom = dimensionResource(R.dimen.padding_medium)),
            ) {
                // ThemeGridContent returns a function of the grid scope; calling it with this adds
                // its items to this grid.
                ThemeGridContent(state, onThemeClick, context)(this)
            }
        }
    }
}

@Composable
fun ResourceTypeOption(
    isSelected: Boolean,
    isAvailable: Boolean,
    name: Int,
    type: CustomTheme.ResourceType,
    resource: Int,
    zoomImage: Boolean,
    onClick: () -> Unit,
) {
    // Animates between 1.0 and 1.05 when selection changes, so a 100 px tile grows to 105 px.
    val scale by animateFloatAsState(if (isSelected) 1.05f else 1.0f)

    // A remembered interaction source with null indication gives no ripple, and both the tile and
    // its label respond to taps.
    Column(
        modifier = Modifier
            .padding(horizontal = 18.dp)
            .padding(top = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The glow takes an ARGB Int, so the theme colour is converted here; conditional adds the
        // glow only while isSelected is true.
        val shadowColor = MaterialTheme.colorScheme.primary.toArgb()
        // IntrinsicSize.Max lets the overlay boxes below fill the icon's height, and the scale
        // applies to the icon and overlay together.
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .scale(scale)
                .conditional(isSelected, ifTrue = {
                    glow(radius = 20.dp, color = shadowColor, spread = 5.dp)
                }),
            contentAlignment = Alignment.Center,
        ) {
            ResourceTypeIcon(type, resource, zoomImage)
            // Box stacks children in order, so the dim layer and lock badge are drawn over the
            // icon.
            if (!isAvailable) {
                // The dark layer is half transparent and clipped to the same 18 dp corners as the
                // icon.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color(0xFF37342F.toInt()).copy(alpha = 0.5f)),
                )
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color(0xFFD86FA3.toInt()))
                        .padding(4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LockIcon(size = 30.dp)
                }
            }
        }
        Text(
            text = stringResource(name),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_standard)),
            textAlign = TextAlign.Center,
            style = OptionLabelStyle,
        )
    }
}

@Composable
fun ResourceTypeIcon(type: CustomTheme.ResourceType, resource: Int, zoomImage: Boolean) {
    // Measured width in pixels, used to make the icon square
    var width by remember { mutableStateOf<Int?>(null) }
    // Converts the measured pixel width to dp so the height equals the width; it stays null until
    // the first measure.
    val height = width?.let { toDp(it) }

    // On the first pass the height is 0; onSizeChanged records the width, and recomposition then
    // sets height to width, for example 300 px wide gives a 300 px tall square. Content is drawn
    // only after a width is known.
    Box(
        modifier = Modifier
            .height(height ?: 0.dp)
            .fillMaxWidth()
            .onSizeChanged { width = it.width }
            .clip(RoundedCornerShape(18.dp))
            .drawWithContent { if (width != null) drawContent() },
    ) {
        when (type) {
            CustomTheme.ResourceType.System -> {
                Box {
                    // Two equal-weight stripes are turned 45 degrees and doubled in size so the
                    // split runs corner to corner; the parent clip trims the overflow.
                    Row(
                        Modifier
                            .rotate(45f)
                            .scale(2f)
                    ) {
                        Spacer(
                            Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .background(Color(0xFFFBCF27.toInt()))
                        )
                        Spacer(
                            Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .background(Color(0xFF002435.toInt()))
                        )
                    }
                }
            }
            CustomTheme.ResourceType.Color -> {
                // For Color, resource is read as an ARGB colour value, not as a resource id.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color(resource))
                )
            }
            CustomTheme.ResourceType.Image -> {
                // Crop fills the square, and zoomImage doubles the image scale; the parent's clip
                // keeps it inside the rounded square.
                Image(
                    painter = painterResource(id = resource),
                    contentDescription = "",
                    modifier = Modifier.scale(if (zoomImage) 2f else 1f),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
