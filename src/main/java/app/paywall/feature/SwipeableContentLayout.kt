/*
 * Lays out the paywall card in layers: a star background clipped to 25 dp top corners and lifted
 * by half the tracked size, a close icon pinned top end, and a column with main entitlement
 * details, the plus_more_perks heading, side entitlement icons and a learn_more button. The column
 * is padded clear of the navigation bar.
 */
package app.paywall.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.clickableIcon
import app.ui.drawIconTile
import app.ui.drawProfileStars
import app.ui.dialog.PaywallButton
import com.timehop.R
import ui.theme2.AppTypography

/**
 * The state supplies the entitlement data. Clicks go to the close callback state and to
 * onAction.
 */
@Composable
fun SwipeableContentLayout(state: PaywallFeaturesState, closeAction: MutableFloatState, closeCallback: MutableState<(() -> Unit)?>, onAction: (PaywallFeaturesAction) -> Unit) {
    val sizeStateHolder = closeAction
    val closeCallbackState = closeCallback
    // navigatorHolder is just the incoming state; every entitlement read below comes from it.
    val navigatorHolder = state
        run {
            // Remembered without keys, so it stays bound to the first closeAction state; it reads
            // the float at layout time, so a size of 300 lifts the stars 150 px.
            val offsetProvider = remember { CenteredOffsetProvider(sizeStateHolder) }
            Box {
                drawProfileStars(modifier = Modifier
                    .matchParentSize()
                    .clip(shape = RoundedCornerShape(25.dp , 25.dp))
                    .offset(offsetProvider))

                // Also remembered without keys, so the click handler keeps the first callback
                // holder and sees whatever callback it holds when tapped.
                clickableIcon(modifier = Modifier.align(Alignment.TopEnd).padding(top = 5.dp, end = 5.dp) , onClick = remember { CloseClick(closeCallbackState) })

                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 14.dp)
                        .windowInsetsPadding(WindowInsets.navigationBars)

                ) {


                    // When mainEntitlementIconData is null the icon, title and description are
                    // skipped, but the heading, side icons and button still appear.
                    navigatorHolder.mainEntitlementIconData?.let{
                        // offset moves only the drawing up 20 dp; the tile keeps its layout slot,
                        // so the title below is not pulled up.
                        Box(
                            modifier = Modifier.offset(y = (-20).dp)
                        ) {

                            drawIconTile(iconRes = it.iconResId, color = it.color, modifier = 85f, start = 150f)
                        }
                        // minLines = 2 reserves two lines even for a short title, keeping the
                        // description's position steady.
                        Text(text = stringResource(it.featureTitle).uppercase(), color = Color.White, style = AppTypography.headerStyle, textAlign = TextAlign.Center, minLines = 2)

                        Text(text = stringResource(it.featureDescription), modifier = Modifier.padding(vertical = 20.dp), color = Color.White, style = AppTypography.bodyStyle.copy(fontSize = 18.sp), textAlign = TextAlign.Center)
                    }


                    val stringRes = stringResource(R.string.plus_more_perks).uppercase()
                    // The hex literal is a Long; toInt keeps its 32 ARGB bits for Color's Int
                    // overload.
                    Text(text = stringRes, style = MaterialTheme.typography.h6.copy(color = Color(0xFFD86FA3.toInt())), textAlign = TextAlign.Center)

                    showSideEntitlementIcons(navigatorHolder.mainEntitlementIconData)

                    val learnMoreStringRes = stringResource(R.string.learn_more)

                    // Keyed on onAction, so a new onAction lambda produces a new LearnMoreClick
                    // rather than keeping the old one.
                    PaywallButton(text = learnMoreStringRes, onClick = remember(onAction) { LearnMoreClick(onAction) } )


                }
            }
        }

    }
