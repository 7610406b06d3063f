/*
 * Renders a subscription paywall as a swipeable bottom sheet in Jetpack Compose. The view-model
 * overload of PaywallScreen turns the view model's one-shot events into navigation or a ThemeInfo
 * handed to HandleStateChange. It also collects the screen state and passes it to the content
 * overload. That overload stacks the option row, the subscribe and restore buttons and the renewal
 * notice, and records the stack's measured height so it can be compared with the window height.
 * Each option card works out a per-day price from its micro-unit price, and PriceLabel picks the
 * daily or full price by PaywallVersion, while taps flow back as PaywallAction values.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.timehop.paywall

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import app.paywall.LocalCloseCallback
import app.paywall.LocalNavigatorHolder
import app.ui.dialog.PaywallButton
import app.ui.dialog.PaywallOutlinedButton
import app.ui.drawIconTile
import ui.theme.HandleStateChange
import ui.theme.defaultErrorState
import ui.theme2.AppTheme
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.features.PeriodInfo
import app.ui.dialog.CaptionText
import app.ui.dialog.PhoneEntryState
import app.ui.dialog.SwipeDraggableContent
import com.timehop.R
import com.timehop.features.PaywallVersion
import com.timehop.features.SubscriptionUnit
import com.timehop.ui.component.DraggableStatus
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeChild
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.theme.ThemeInfo
import ui.theme2.PaywallStyles
import java.util.Locale
import kotlin.math.ceil

/**
 * One card in the option row: a coloured header with the period count, the price block below it,
 * and for SpaceDollars a trial line under the card.
 */
@Composable
fun SubscriptionOption(
    item: SubscriptionItem,
    modifier: Modifier,
    hazeState: HazeState,
    onAction: (PaywallAction) -> Unit,
    version: PaywallVersion,
) {
    // The selected card and unselected cards get different header colours, and the same colour is
    // reused for the border and the period text in PriceLabel.
    val backgroundColor = Color(
        if (item.selected) 0xFF14B6EF.toInt()
        else 0xFFD86FA3.toInt()
    )
    Column(modifier) {
        // The 4dp border is drawn only when the item is selected; otherwise it is transparent but
        // still takes space, so selected and unselected cards keep the same size.
        Box(
            Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
                .border(
                    4.dp,
                    if (item.selected) backgroundColor else Color.Transparent,
                    RoundedCornerShape(28.dp),
                )
        ) {
            // The inner column sits 8dp inside the border and is clipped to a smaller radius. Its
            // click sends SelectPackage for this item even if it is already selected.
            Column(
                Modifier
                    .padding(8.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(20.dp))
                    .hazeChild(state = hazeState, style = AppTheme.defaultTint)
                    .clickable { onAction(PaywallAction.SelectPackage(item.packageId)) }
            ) {
                Column(
                    Modifier
                        .height(62.dp)
                        .fillMaxWidth()
                        .background(backgroundColor),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = item.count.toString(),
                        color = Color.White,
                        style = PaywallStyles.titleStyle,
                    )
                    // The count selects the plural form only; no format arguments are passed, so
                    // the number itself comes from the Text above.
                    val countType = pluralStringResource(
                        R.plurals.subscription_period,
                        item.count
                    )
                    Text(
                        text = countType.uppercase(Locale.ROOT),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                }
                // Per-day price shown by the SpaceCents layout; it is empty when the period is
                // null or is neither MONTH nor YEAR.
                val price = run {
                    val days = when (item.period?.unit) {
                        SubscriptionUnit.MONTH -> 30
                        SubscriptionUnit.YEAR -> 365
                        else -> 0
                    }
                    if (days == 0)
                        ""
                    else {
                        // priceMicros divided by one million gives the amount in currency units,
                        // then by the day count. Example: 35,990,000 micros yearly is 35.99 / 365
                        // ≈ 0.0986 per day.
                        val dailyPrice = item.priceMicros.toDouble() / 100_0000 / days
                        // round up one to the next cent
                        val cents = (dailyPrice * 100).let { ceil(it) }
                        // Continuing the example, 9.86 rounds up to 10 cents, giving "10¢" for USD
                        // or "0.10 EUR" otherwise; String.format uses the default locale, so the
                        // decimal separator can differ.
                        val perDay = String.format("%.2f", cents / 100)
                        // A monthly 4.99 USD plan gives 4.99 / 30 ≈ 0.1663, so 16.63 rounds up to
                        // "17¢".
                        if (item.currency == "USD") "${cents.toInt()}\u00a2"
                        else "$perDay ${item.currency}"
                    }
                }
                PriceLabel(
                    priceDaily = price,
                    priceFull = item.label,
                    period = item.period,
                    trial = item.trial,
                    color = backgroundColor,
                    paywallVersion = version,
                )
            }
        }
        if (version == PaywallVersion.SpaceDollars) {
            val trial = item.trial
            // An empty Text is still emitted when there is no trial, so every SpaceDollars option
            // in the row gets the same children.
            val trialText = if (trial != null) {
                stringResource(R.string.day_free_trial, trial.days).uppercase(Locale.ROOT)
            } else {
                ""
            }
            Text(
                text = trialText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}

/**
 * Row of the subscription options.
 */
@Composable
fun PaywallList(
    item: List<SubscriptionItem>,
    hazeState: HazeState,
    onAction: (PaywallAction) -> Unit,
    version: PaywallVersion,
) {
    // Fixed-height row; each option takes weight 1f, so the width is split evenly among however
    // many items there are, and an empty list leaves the row empty.
    Row(
        modifier = Modifier
            .height(184.dp)
            .padding(horizontal = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item.forEach { sub ->
            SubscriptionOption(sub, Modifier.weight(1f), hazeState, onAction, version)
        }
    }
}

/**
 * A single entitlement line: icon tile, a 10dp gap and one line of description. The size parameter
 * only sets the horizontal padding on both sides of the row.
 */
@Composable
fun EntitlementIcon(
    entitlementIconData: EntitlementIconData,
    size: Dp = 30.dp,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = size)
            .padding(bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        drawIconTile(entitlementIconData.iconResId, entitlementIconData.color)
        Spacer(Modifier.width(10.dp))
        Text(
            text = stringResource(entitlementIconData.descriptionResId),
            color = Color.White,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = MaterialTheme.typography.headlineMedium,
        )
    }
}

/**
 * Content overload that draws the sheet from a PaywallScaffoldContent and sends every user action
 * to onEvent.
 */
@Composable
fun PaywallScreen(
    state: PaywallScaffoldContent,
    onEvent: (PaywallAction) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val onClose = LocalCloseCallback.current
    val activity = LocalContext.current as? Activity
    val hazeState = remember { HazeState() }
    var heightDp by remember { mutableFloatStateOf(0f) }
    var loading by remember { mutableStateOf<AnchoredDraggableState<DraggableStatus>?>(null) }
    var heightPx by remember { mutableIntStateOf(0) }
    var closePaywall by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Window height in pixels, read from window metrics on API 30 and later and from the display's
    // real metrics before that; it falls back to 0 when no WindowManager is available.
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val screenHeightPx = if (windowManager != null) {
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics.heightPixels
        }
    } else {
        0
    }
    // flag the content once it is taller than the screen
    LaunchedEffect(heightPx, screenHeightPx) {
        // The flag is only ever set, never cleared, so once set the renewal notice stays in its
        // CaptionText form. With a fallback height of 0, any measured height above zero sets it.
        if (heightPx > screenHeightPx && !closePaywall) {
            closePaywall = true
        }
    }

    // Activity.finish is launched in the composition scope, while onClose is called directly. If
    // the context is not an Activity, only the callback runs.
    fun close() {
        scope.launch {
            activity?.finish()
        }
        onClose?.invoke()
    }

    // Back presses and the sheet's close callback share this path.
    BackHandler { close() }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        SwipeDraggableContent(::close, { heightDp = it }, { loading = it }) {
            // Measures the content with the incoming constraints before layout so that its full
            // height is known.
            SubcomposeLayout { constraints ->
                val placeable = subcompose(Unit) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        PaywallList(state.subscriptions, hazeState, onEvent, state.version)
                        PaywallButton(text = stringResource(R.string.paywall_subscribe), modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(), onClick = { onEvent(PaywallAction.Subscribe(activity)) })
                        PaywallOutlinedButton(text = stringResource(R.string.paywall_restore), modifier = Modifier.padding(24.dp, 8.dp).fillMaxWidth(), onClick = { onEvent(PaywallAction.RestorePurchase) })
                        RenewalNotice(state.renewal, closePaywall)
                    }
                }.first().measure(constraints)
                // Writing heightPx during measurement restarts the LaunchedEffect above whenever
                // the height changes.
                heightPx = placeable.height
                // The reported height is clamped to maxHeight, while heightPx keeps the unclamped
                // value used for the comparison.
                layout(constraints.maxWidth, placeable.height.coerceAtMost(constraints.maxHeight)) {
                    placeable.place(0, 0)
                }
            }
        }
    }
}

/**
 * View-model overload: bridges the event flow and the state flow to the content overload.
 */
@Composable
fun PaywallScreen(
    state: PaywallViewModel,
    scaffoldState: PhoneEntryState
) {
    val navController = LocalNavigatorHolder.current
    val themeInfo = remember { mutableStateOf(ThemeInfo()) }
    // Keyed on Unit, so events are collected once for as long as this stays in composition.
    LaunchedEffect(Unit) {
        state.events.onEach { event ->
            when (event) {
                is PaywallEvent.OpenAnimation -> {
                    if (navController != null) {
                        // The route carries the flow's ordinal and the request. Everything up to
                        // the graph's start destination is popped. If no navigator is provided,
                        // the event is dropped.
                        navController.navigate("Animation/${event.entitlementFlow.ordinal}/${event.entitlementRequest}") {
                            popUpTo(navController.graph.startDestinationId)
                        }
                    }
                }

                // Loading, error and the nothing-to-restore message all become a ThemeInfo that
                // HandleStateChange applies to the scaffold state.
                PaywallEvent.HideLoading -> themeInfo.value = ThemeInfo(false)
                PaywallEvent.ShowLoading -> themeInfo.value = ThemeInfo(true)
                PaywallEvent.ShowError -> themeInfo.value = defaultErrorState()
                PaywallEvent.NothingToRestore -> themeInfo.value = ThemeInfo(count = R.string.paywall_nothing_to_restore)
            }
        }.collect()
    }
    val content = state.state.collectAsStateWithLifecycle()
    HandleStateChange(themeInfo.value, scaffoldState)
    PaywallScreen(content.value, onEvent = state::onAction)
}

/**
 * Price block under the header. SpaceCents shows the daily price large with the full price in the
 * period line, and SpaceDollars does the reverse.
 */
@Composable
fun PriceLabel(
    priceDaily: String,
    priceFull: String,
    period: PeriodInfo?,
    trial: PaywallTrialInfo?,
    color: Color,
    paywallVersion: PaywallVersion,
) {
    val row = Modifier.fillMaxWidth()
    Column(
        row.padding(top = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        val text = when (paywallVersion) {
            PaywallVersion.SpaceCents -> { priceDaily }
            PaywallVersion.SpaceDollars -> { priceFull }
        }
        Text(
            text = text,
            color = Color.White,
            style = PaywallStyles.priceStyle,
        )
        if (paywallVersion == PaywallVersion.SpaceCents) {
            Text(
                text = stringResource(R.string.a_timehop),
                color = Color.White,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
        // Without a period no period line is shown. Any unit other than YEAR uses the monthly
        // wording.
        if (period != null) {
            val periodLabel = when (paywallVersion) {
                PaywallVersion.SpaceCents -> {
                    val periodText = when (period.unit) {
                        SubscriptionUnit.YEAR -> R.string.annually
                        else -> R.string.monthly
                    }
                    stringResource(id = periodText, priceFull)
                }
                PaywallVersion.SpaceDollars -> {
                    val periodText = when (period.unit) {
                        SubscriptionUnit.YEAR -> R.string.only_a_timehop
                        else -> R.string.a_timehop_value
                    }
                    stringResource(id = periodText, priceDaily)
                }
            }
            Text(
                text = periodLabel,
                modifier = Modifier.padding(top = 4.dp),
                color = color,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
        // The trial suffix appears here only for SpaceCents; SpaceDollars shows its trial under
        // the card in SubscriptionOption.
        if (paywallVersion == PaywallVersion.SpaceCents && trial != null) {
            Text(
                text = "& " + stringResource(
                    id = R.string.day_free_trial,
                    trial.days
                ),
                color = color,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

/**
 * Shows the auto-renewal notice with the renewal price and period.
 */
@Composable
fun RenewalNotice(
    renewal: PaywallRenewalInfo?,
    enabled: Boolean,
) {
    // The caption style is built once per composition.
    val style = remember {
        PaywallStyles.captionStyle.copy(color = Color.LightGray, fontSize = 10.sp)
    }
    // Nothing is shown if renewal or its period is null; the period is used as a string resource
    // id, so the text reads as price, slash, then the period name.
    renewal?.period?.let { period ->
        val text = stringResource(
            R.string.renew_until_cancelled,
            "${renewal.price}/${stringResource(period)}"
        )
        Box(
            Modifier
                .padding(start = 12.dp, end = 12.dp)
                .alpha(0.85f)
        ) {
            // The enabled flag is the screen's taller-than-window flag, and it chooses the tagged
            // CaptionText over a plain centred Text.
            if (enabled) {
                CaptionText(text = text, tag = "paywallRenewal", color = style.color)
            } else {
                Text(text, textAlign = TextAlign.Center, style = style)
            }
        }
    }
}
