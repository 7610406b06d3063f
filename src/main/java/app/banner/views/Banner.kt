/*
 * Renders a horizontally swiped row of full-width cards, with a scroll progress bar, a day picker
 * for skipping between days, a logo that toggles that picker, and a remove-ads button.
 * BannerScreen gathers a LiveData card list, scroll and share offsets, membership, entitlement and
 * time-skip flows into remembered Compose state, then hands them to cardContent for each card.
 * Every change to the banner's expanded or collapsed state goes through updateBannerState, which
 * writes the shared bannerState and reports the new value to the caller's callback. updateCards
 * copies the LiveData contents into the card state and falls back to a single intro card.
 */
package app.banner.views

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.component.data.FeatureFlagRepository
import app.features.EntitlementStore
import app.features.SubscriptionCoordinator
import app.features.ThemeColorProvider
import app.features.ModuleStateSource as TimeSkipFeature
import app.banner.SupportBannerViewModel
import app.membership.isTrialOrAbove
import app.features.TimeSkipState
import app.ui.badge.DayBadge
import app.ui.components.LoadingIndicator
import app.ui.components.PillButton
import app.ui.components.Sparkle
import app.ui.components.statusBarHeight
import app.ui.dialog.InfoDialog
import app.ui.modifier.conditional
import ui.theme2.AppTheme
import ui.theme2.AppTheme.LocalCustomTheme
import com.timehop.BannerState
import com.timehop.R
import com.timehop.component.Card
import com.timehop.component.Intro
import com.timehop.component.OutroCard
import com.timehop.component.isIntro
import com.timehop.component.isOutro
import com.timehop.component.showsAds
import com.timehop.component.showsDate
import com.timehop.data.FeatureFlags
import com.timehop.features.TimeSkipDay
import com.timehop.ui.data.CustomTheme
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The single intro card shown before any day data arrives, and whenever the LiveData is null or
 * empty.
 */
private val defaultCards = listOf(
  Card(0, Intro(subtitle = ""))
)

/**
 * Pill button placed at the top-end corner, below the status bar inset. Its size is driven by the
 * caller's animated scale.
 */
@Composable
private fun BoxScope.removeAdsButton(scale: Float) {
  val context = LocalContext.current
  val text = stringResource(R.string.remove_ads)

  // graphicsLayer scales only the drawn output, so animating the scale does not change the
  // button's layout or re-measure its neighbours.
  PillButton(
    text = text,
    modifier = Modifier
      .windowInsetsPadding(WindowInsets.statusBars)
      .align(Alignment.TopEnd)
      .padding(end = dimensionResource(R.dimen.padding_standard), top = dimensionResource(R.dimen.padding_12))
      .graphicsLayer {
        scaleX = scale
        scaleY = scale
      },
    enabled = true,
    onClick = { context.startActivity(Intent().setClassName(context, "com.timehop.features.MembershipActivity")) }
  )
}

/**
 * Draws one card at the given width and the full height. The caller passes the measured row width,
 * so each card fills exactly one page of the LazyRow.
 */
@Composable
private fun cardContent(
  card: Card,
  width: Dp,
  bannerState: BannerState,
  isLoading: Boolean,
  isTimeSkipUnlocked: Boolean,
  timeSkipFeature: TimeSkipFeature,
  showAdsButton: Boolean,
  isMember: Boolean,
  adButtonScale: Float,
  plusThemeColorProvider: ThemeColorProvider,
  showDayLabels: Boolean
) {
  // Local to each card. It is set when a locked day button is tapped and cleared when the dialog
  // is dismissed.
  val showUnlockAlert = remember { mutableStateOf(false) }
  // The palette's primary colour is passed through the theme provider before use. With no palette,
  // the colour falls back to the theme background on the next line.
  val primaryColor = card.colorPalette?.let { Color(plusThemeColorProvider.mapColor(it.primaryColor)) }
  val backgroundColor = primaryColor ?: MaterialTheme.colorScheme.background
  val timeSkipState = timeSkipFeature.observeState().collectAsState(TimeSkipState())
  // The day label appears only on dated, non-intro cards, and only while a day other than today is
  // selected.
  val showDay = card.component.showsDate() &&
    timeSkipState.value.day != TimeSkipDay.Today &&
    !card.component.isIntro()
  // The space theme draws its own background behind intro and outro cards
  val cardColor = if (LocalCustomTheme.current == CustomTheme.Space &&
    (card.component.isIntro() || card.component.isOutro())
  ) {
    Color.Transparent
  } else {
    backgroundColor
  }
  val textColor = if (LocalCustomTheme.current == CustomTheme.Space) {
    Color.White
  } else {
    // Outside the space theme, the palette's text colour is used. White is the fallback when there
    // is no palette or no text colour.
    card.colorPalette?.textColor?.let { Color(it) } ?: Color.White
  }

  if (showUnlockAlert.value) {
    InfoDialog(
      title = stringResource(R.string.timeskip_alert_unlock_title),
      message = stringResource(R.string.timeskip_alert_unlock_message),
      confirmText = stringResource(R.string.timeskip_alert_confirmation),
      onDismiss = { showUnlockAlert.value = false }
    )
  }

  Box(
    modifier = Modifier
      .width(width)
      .fillMaxHeight()
      .background(cardColor)
      .padding(top = statusBarHeight()),
    contentAlignment = Alignment.Center
  ) {
    if (card.component.isIntro()) {
      logo(isLoading)
    }
    Box(
      modifier = Modifier
        .fillMaxSize()
        .conditional(card is OutroCard, ifTrue = {
          padding(top = dimensionResource(R.dimen.padding_xlarge))
        })
    ) {
      // The bottom padding grows to the standard size when the day label is shown, giving the
      // two-line caption more room.
      Column(
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .padding(bottom = dimensionResource(if (showDay) R.dimen.padding_standard else R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          text = (card.banner?.title ?: "").uppercase(Locale.ROOT),
          color = textColor,
          style = MaterialTheme.typography.headlineMedium
        )
        if (showDay) {
          Text(
            text = stringResource(
              if (timeSkipState.value.day == TimeSkipDay.Yesterday) R.string.yesterday else R.string.tomorrow
            ),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold)
          )
        }
      }
      // The day picker is drawn on every card but is visible only while the shared banner state is
      // Expanded.
      timeSkipBanner(
        visible = bannerState == BannerState.Expanded,
        color = backgroundColor,
        isUnlocked = isTimeSkipUnlocked,
        timeSkipFeature = timeSkipFeature,
        showLabels = showDayLabels,
        onLockedClick = { showUnlockAlert.value = true }
      )
      // All three checks must pass: the user is not a member, the card's component allows ads, and
      // ads have not been removed through the entitlement.
      if (!isMember && card.component.showsAds() && showAdsButton) {
        removeAdsButton(adButtonScale)
      }
    }
  }
}

/**
 * A 4dp bar with a transparent track, so only the filled part is drawn over the cards.
 */
@Composable
private fun cardProgressBar(
  alpha: Float,
  progress: Float,
  modifier: Modifier,
  color: Color
) {
  LinearProgressIndicator(
    progress = progress,
    modifier = modifier
      .alpha(alpha)
      .fillMaxWidth()
      .height(4.dp),
    color = color,
    trackColor = Color.Transparent,
    strokeCap = StrokeCap.Butt
  )
}

/**
 * Hosts the card pager and wires the external flows into Compose state. The flows are collected
 * for as long as this screen stays in composition.
 */
@Composable
fun BannerScreen(
  shareOffsetFlow: MutableStateFlow<Float>,
  currentCardFlow: MutableStateFlow<Card?>,
  entitlementFlagsRepository: EntitlementStore,
  subscriptionCoordinator: SubscriptionCoordinator,
  cardScrollPosition: MutableStateFlow<Int>,
  dayData: LiveData<ArrayList<Card>>,
  callback: (BannerState) -> Unit,
  timeSkipFeature: TimeSkipFeature,
  featureFlagsRepo: FeatureFlagRepository,
  scaleAdFlow: MutableStateFlow<Float>,
  plusThemeColorProvider: ThemeColorProvider,
  supportBannerViewModel: SupportBannerViewModel
) {
  val context = LocalContext.current
  val density = LocalDensity.current
  val coroutineScope = rememberCoroutineScope()
  val shareScale = remember { mutableFloatStateOf(1f) }
  // A null membership option, either before the first emission or when none exists, counts as not
  // a member.
  val membershipOption = subscriptionCoordinator.getMembershipOptionFlow().collectAsState(null).value
  val isMember = membershipOption?.isTrialOrAbove() ?: false
  val adsRemoved = entitlementFlagsRepository.adsRemovedFlow().collectAsState(false)
  // Holds the remove-ads button scale. It is animated toward each value received from scaleAdFlow.
  val adScale = remember { Animatable(1f) }
  val scrollOffset = remember { mutableIntStateOf(0) }
  // The LazyRow width in pixels. It stays null until the first layout, and until then offsets and
  // progress treat the width as zero.
  val cardWidth = remember { mutableStateOf<Int?>(null) }
  val listState = rememberLazyListState()
  val scrollEvents = remember { MutableSharedFlow<Int>() }
  val bannerState = remember { mutableStateOf(BannerState.Collapsed) }
  val currentCard = currentCardFlow.collectAsState(null)
  val timeSkipState = timeSkipFeature.observeState().collectAsState(TimeSkipState())
  val timeSkipUnlocked = entitlementFlagsRepository.timeSkipFlow().collectAsState(false)
  val cards = remember { mutableStateOf(defaultCards) }
  val supportBanner = supportBannerViewModel.supportBannerFlow().collectAsState(null)

  // Fades in across the first card and out across the last one
  val cardAlpha = cardWidth.value?.let { width ->
    dayData.value?.let { days ->
      val lastCardStart = (days.size - 1) * width - width
      val overflow = scrollOffset.intValue - lastCardStart
      if (overflow > 0) {
        1f - overflow.toFloat() / width
      } else if (scrollOffset.intValue < width) {
        scrollOffset.intValue.toFloat() / width
      } else {
        1f
      }
    } ?: 1f
  } ?: 1f

  // Refreshes the cards whenever the LiveData emits, while this screen is composed.
  DisposableEffect(dayData) {
    val observer = Observer<ArrayList<Card>> { updateCards(dayData, cards) }
    // observeForever is not tied to a lifecycle, so onDispose must remove the observer or it keeps
    // receiving updates after the screen leaves composition.
    dayData.observeForever(observer)
    onDispose { dayData.removeObserver(observer) }
  }

  // Runs after every successful recomposition and reports the first visible index.
  // MutableSharedFlow() has no replay, so emissions made before the collector below subscribes are
  // dropped.
  SideEffect {
    coroutineScope.launch { scrollEvents.emit(listState.firstVisibleItemIndex) }
  }

  // Also refreshes the cards whenever the size read from the LiveData during composition changes.
  LaunchedEffect(dayData.value?.size) {
    updateCards(dayData, cards)
  }

  LaunchedEffect(Unit) {
    launch {
      // Builds a total pixel offset on the assumption that every card is exactly one row width
      // wide. For example, index 2 with a width of 1080 and an item offset of 300 gives 2460.
      snapshotFlow { listState.firstVisibleItemIndex * (cardWidth.value ?: 0) + listState.firstVisibleItemScrollOffset }
        .collect { offset ->
          scrollOffset.intValue = offset
          cardScrollPosition.value = listState.firstVisibleItemIndex
        }
    }
    launch {
      // Reaching the last card, or a single card at index 0, collapses the banner. With only the
      // default card this happens on every recomposition.
      scrollEvents.collect { index ->
        if (index >= cards.value.size - 1) {
          updateBannerState(featureFlagsRepo, callback, bannerState, BannerState.Collapsed)
        }
      }
    }
    launch {
      // animateTo suspends until the animation ends, so the next target is taken only afterwards.
      // The StateFlow then delivers only its latest value.
      scaleAdFlow.collect { adScale.animateTo(it) }
    }
  }

  // The banner expands when a current card exists and the selected day is not today. The day is
  // read when the effect starts and is not a key, so a change of day on its own does not rerun
  // this effect.
  LaunchedEffect(currentCard.value) {
    updateBannerState(
      featureFlagsRepo,
      callback,
      bannerState,
      if (currentCard.value != null && timeSkipState.value.day != TimeSkipDay.Today) {
        BannerState.Expanded
      } else {
        BannerState.Collapsed
      }
    )
  }

  LaunchedEffect(Unit) {
    // The share offset shrinks the pager, so an offset of 0.2 gives a scale of 0.8. Any positive
    // offset also collapses the banner.
    shareOffsetFlow.collect { offset ->
      shareScale.floatValue = 1f - offset
      if (offset > 0f) {
        updateBannerState(featureFlagsRepo, callback, bannerState, BannerState.Collapsed)
      }
    }
  }

  val cardWidthDp = cardWidth.value?.let { with(density) { it.toDp() } } ?: 0.dp
  // The progress is the offset over the span of all but one card. With 5 cards of 1000px, an
  // offset of 2000 gives 0.5. An offset of zero yields 0 directly, without dividing.
  val scrollProgress = if (scrollOffset.intValue != 0) {
    scrollOffset.intValue.toFloat() / ((cards.value.size - 1) * (cardWidth.value ?: 0))
  } else {
    0f
  }

  AppTheme.themedScaffold {
    Box(modifier = Modifier.fillMaxSize()) {
      LazyRow(
        state = listState,
        modifier = Modifier
          .fillMaxSize()
          .onSizeChanged { cardWidth.value = it.width }
          .graphicsLayer {
            scaleX = shareScale.floatValue
            scaleY = shareScale.floatValue
          }
      ) {
        items(cards.value) { card ->
          cardContent(
            card = card,
            width = cardWidthDp,
            bannerState = bannerState.value,
            isLoading = currentCard.value == null,
            isTimeSkipUnlocked = timeSkipUnlocked.value,
            timeSkipFeature = timeSkipFeature,
            showAdsButton = !adsRemoved.value,
            isMember = isMember,
            adButtonScale = adScale.value,
            plusThemeColorProvider = plusThemeColorProvider,
            showDayLabels = featureFlagsRepo.isEnabled(FeatureFlags.ENTITLEMENT_TIME_SKIP, false)
          )
        }
      }
      cardProgressBar(
        alpha = cardAlpha,
        progress = scrollProgress,
        modifier = Modifier.align(Alignment.TopCenter),
        color = Color.White
      )
      // The logo toggle appears only once the support banner flow has a value. For members it
      // opens the support banner instead of toggling the picker.
      expandableBanner(
        visible = supportBanner.value != null,
        state = bannerState.value,
        onStateChange = { updateBannerState(featureFlagsRepo, callback, bannerState, it) },
        compact = isMember,
        onClick = { supportBannerViewModel.onBannerClick(context) }
      )
    }
  }
}

// Without the time skip entitlement the banner always stays collapsed
fun updateBannerState(
  featureFlagsRepo: FeatureFlagRepository,
  callback: (BannerState) -> Unit,
  bannerState: MutableState<BannerState>,
  state: BannerState
) {
  if (featureFlagsRepo.isEnabled(FeatureFlags.ENTITLEMENT_TIME_SKIP, false)) {
    bannerState.value = state
    callback.invoke(state)
  } else {
    val collapsed = BannerState.Collapsed
    bannerState.value = collapsed
    callback.invoke(collapsed)
  }
}

/**
 * Shows a loading spinner in place of the logo while the caller has no current card.
 */
@Composable
private fun BoxScope.logo(isLoading: Boolean) {
  Box(
    modifier = Modifier
      .align(Alignment.TopCenter)
      .height(dimensionResource(R.dimen.button_standard))
      .padding(dimensionResource(R.dimen.padding_10))
  ) {
    if (isLoading) {
      LoadingIndicator(modifier = Modifier.align(Alignment.Center))
    } else {
      Image(
        painter = painterResource(com.timehop.core.ui.R.drawable.ic_logo),
        contentDescription = ""
      )
    }
  }
}

@Composable
private fun BoxScope.expandableBanner(
  visible: Boolean,
  state: BannerState,
  onStateChange: (BannerState) -> Unit,
  compact: Boolean,
  onClick: () -> Unit
) {
  val endPadding = dimensionResource(R.dimen.padding_standard)
  // The compact (member) layout uses the smaller top padding.
  val topPadding = if (compact) {
    dimensionResource(R.dimen.padding_12)
  } else {
    dimensionResource(R.dimen.padding_standard)
  }

  AnimatedVisibility(
    visible = visible,
    modifier = Modifier.align(Alignment.TopEnd),
    enter = fadeIn(),
    exit = fadeOut()
  ) {
    Image(
      painter = painterResource(com.timehop.core.ui.R.drawable.ic_logo),
      contentDescription = "",
      modifier = Modifier
        .padding(top = topPadding, end = endPadding)
        .clickable {
          // Members get the support banner click. Everyone else flips between Expanded and
          // Collapsed through onStateChange, which still applies the entitlement rule in
          // updateBannerState.
          if (compact) {
            onClick()
          } else {
            onStateChange(if (state == BannerState.Expanded) BannerState.Collapsed else BannerState.Expanded)
          }
        }
    )
  }
}

/**
 * A circular day badge with an optional caption below it and a sparkle when selected. Taps go to
 * onClick or onDisabledClick, depending on whether the button is enabled.
 */
@Composable
private fun dayButton(
  color: Color,
  day: Int,
  isSelected: Boolean,
  onClick: () -> Unit,
  onDisabledClick: () -> Unit = {},
  label: String? = null,
  badgeCount: Int? = null,
  showLabel: Boolean = true
) {
  // && binds tighter than ||. The button is enabled when there is no label, when it is selected,
  // or when labels are hidden and the label is non-empty. A visible, non-null label on an
  // unselected button disables it.
  val isEnabled = !showLabel && !label.isNullOrEmpty() || isSelected || label == null

  Box(
    modifier = Modifier
      .width(65.dp)
      .height(75.dp),
    contentAlignment = Alignment.BottomCenter
  ) {
    Box(
      modifier = Modifier
        .align(Alignment.TopCenter)
        .size(65.dp)
        .clip(CircleShape)
        .background(if (isEnabled) Color.White else Color.White.copy(alpha = 0.5f))
        .conditional(isEnabled, ifTrue = {
          clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            onClick = { onClick() }
          )
        })
        .conditional(!isEnabled, ifTrue = {
          clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            onClick = { onDisabledClick() }
          )
        }),
      contentAlignment = Alignment.Center
    ) {
      DayBadge(day = day, color = color, count = badgeCount)
    }
    if (showLabel && label != null) {
      // The caption is hidden on the selected button, where the sparkle is drawn instead.
      if (!isSelected) {
        Text(
          text = label,
          modifier = Modifier.padding(vertical = 10.dp),
          color = Color.White,
          style = MaterialTheme.typography.bodySmall
        )
      }
    }
    if (isSelected) {
      // The rotation is a random whole number from -30 to -1 degrees. It is remembered, so it
      // stays fixed across recompositions of this button.
      val rotation = remember { Random.nextInt(-30, 0).toFloat() }
      Sparkle(rotation = rotation)
    }
  }
}

/**
 * The day picker row, with one button for each TimeSkipDay entry in declaration order. The entry's
 * ordinal is passed as the badge's day number.
 */
@Composable
private fun BoxScope.timeSkipBanner(
  visible: Boolean,
  color: Color,
  isUnlocked: Boolean,
  timeSkipFeature: TimeSkipFeature,
  showLabels: Boolean,
  onLockedClick: () -> Unit
) {
  val context = LocalContext.current
  // When the context is an activity it is passed to select. Otherwise the plain context is used.
  val activity = LocalContext.current as? android.app.Activity
  // The timer state's text becomes every button's label. While it is null, the label is null and
  // every button stays enabled.
  val offer = timeSkipFeature.getTimerState().collectAsState(null)
  val timeSkipState = timeSkipFeature.observeState().collectAsState(TimeSkipState())

  AnimatedVisibility(
    visible = visible,
    modifier = Modifier
      .align(Alignment.TopCenter)
      .padding(top = dimensionResource(R.dimen.padding_12)),
    enter = fadeIn() + scaleIn(),
    exit = fadeOut() + scaleOut()
  ) {
    Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_standard))) {
      TimeSkipDay.entries.forEach { day ->
        dayButton(
          color = color,
          day = day.ordinal,
          isSelected = timeSkipState.value.day == day,
          onClick = {
            if (isUnlocked) timeSkipFeature.select(activity ?: context, day) else onLockedClick()
          },
          onDisabledClick = onLockedClick,
          label = offer.value?.toString(),
          showLabel = showLabels
        )
      }
    }
  }
}

/**
 * A null or empty LiveData value leaves the single default intro card. A non-empty value is copied
 * with toList, so later changes to the LiveData's list do not alter the cards state. For example,
 * null gives the intro card, an empty list gives the intro card, and [a, b] gives [a, b].
 */
fun updateCards(
  dayData: LiveData<ArrayList<Card>>,
  cardsByDay: MutableState<List<Card>>
) {
  val days = dayData.value
  var validCards: List<Card> = defaultCards
  if (days == null || !days.isEmpty()) {
    val currentDays = dayData.value
    if (currentDays != null) {
      validCards = currentDays.toList()
    }
  }

  cardsByDay.value = validCards
}
