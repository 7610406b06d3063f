/*
 * Renders the streak-pause settings screen and wires it to the view model. The screen collects
 * state for display, and separately collects one-shot effects that either navigate to help or swap
 * the theme info that HandleStateChange applies to the scaffold. Taps go out as Action values
 * through an ActionDispatcher; the view model answers with effects and new state. RalnoLinContent
 * only reads the passed state and reports taps through onAction.
 */
package ralnolin

import android.os.Bundle
import app.settings.ui.SettingsSurface
import app.settings.ui.showLabeledTextRow
import app.settings.ui.showTextBlock
import app.ui.dialog.PaywallButton
import app.ui.dialog.PhoneEntryState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.timehop.settings.R
import androidx.compose.material.MaterialTheme
import app.common.rememberScrollHost
import app.common.scrollHost
import ui.theme.ThemeInfo
import ui.theme.defaultErrorState
import ui.theme.HandleStateChange
import ui.theme2.AppTypography
import java.util.Locale

@Composable
fun RalnoLinScreen(
    viewModel: RalnoLinViewModel,
    scaffoldState: PhoneEntryState,
    onNavigationClick: (Int, Bundle?) -> Unit
) {
    val streakState = viewModel.state.collectAsState()
    // neverEqualPolicy makes every assignment trigger recomposition, so a repeated effect such as
    // a second ShowLoading still reaches HandleStateChange even when the new ThemeInfo equals the
    // old one.
    val themeInfo = remember {
        mutableStateOf(
            ThemeInfo(),
            neverEqualPolicy()
        )
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and runs until
    // it leaves; it does not restart if a different viewModel is passed in later.
    LaunchedEffect(key1 = Unit) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is Effect.OpenHelp -> onNavigationClick(R.id.to_get_help,
                    Bundle().apply {
                        putString("url_to_open", "https://help.example/article/1080-can-i-pause-my-streak")
                    }
                )
                Effect.ShowLoading -> themeInfo.value = ThemeInfo(true)
                Effect.HideLoading -> themeInfo.value = ThemeInfo(false)
                Effect.ShowError -> themeInfo.value = defaultErrorState()
            }
        }
    }

    HandleStateChange(themeInfo.value, scaffoldState)

    // Remembered per view model so recompositions pass down the same dispatcher instance until the
    // view model itself changes.
    val dispatcher = remember(viewModel) {
        ActionDispatcher(viewModel)
    }

    RalnoLinContent(state = streakState.value, onAction = dispatcher)
}

@Composable
fun RalnoLinContent(
    state: RalnoLinState,
    onAction: (Action) -> Unit,
) {
    SettingsSurface(
        content = {
            val scrollState = rememberScrollHost()
            Column(
                modifier = Modifier.scrollHost(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val text =
                    stringResource(id = R.string.streak_pause_info)
                Text(
                    text = text,
                    modifier = Modifier.padding(dimensionResource(com.timehop.R.dimen.padding_medium)),
                    lineHeight = 24.sp,
                    style = AppTypography.captionStyle,
                )

                val rowTitle = stringResource(id = R.string.streak_pause)

                val value = stringResource(
                    id = if (state.isStreakPaused) {
                        R.string.settings_on
                    } else {
                        R.string.settings_off
                    }
                )

                showLabeledTextRow(text = rowTitle, label = value)

                // While paused the text counts paused days, otherwise the current streak length;
                // the Long is narrowed to Int, and that one number both selects the plural form
                // and fills its placeholder.
                val claimDesc = if (state.isStreakPaused) {
                    val count = state.pausedCounter.toInt()
                    pluralStringResource(
                        R.plurals.paused_streak_days,
                        count,
                        count
                    )
                } else {
                    val currentStreak = state.currentStreak.toInt()
                    pluralStringResource(
                        R.plurals.paused_streak_current,
                        currentStreak,
                        currentStreak
                    )
                }

                showTextBlock(text = claimDesc)

                // The button always requests the opposite of the current flag: when paused it
                // reads resume and sends ChangeStreakState(false), which the handler treats as
                // unpause.
                val buttonTextId =
                    if (state.isStreakPaused) R.string.resume_streak else R.string.pause_streak

                PaywallButton(
                    text = stringResource(buttonTextId),
                    modifier = Modifier.padding(dimensionResource(com.timehop.R.dimen.padding_medium)),
                    onClick = { onAction(Action.ChangeStreakState(!state.isStreakPaused)) }
                )

                // Locale.ROOT keeps the uppercasing independent of the device's locale casing
                // rules.
                val helpText =
                    R.string.need_help.run { stringResource(this).uppercase(Locale.ROOT) }

                Text(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .clickable {
                            onAction(Action.NeedHelp)
                        },
                    text = helpText,
                    color = Color(0xFF827E76),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button,
                )
            }
        }
    )
}
