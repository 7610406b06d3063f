/*
 * Places ad cards into a day's card list as the user scrolls a RecyclerView. attachToDay takes
 * over the caller's card list, adds a hidden container for ad views, and turns scroll position
 * into currentPage; a collector on currentPage polls the nearest AdUnit from placements and passes
 * it to loadAd. loadAd emits a placeholder, then whatever AdWaterfallLoad produces, and puts each
 * card at a position from calculatePosition. fallback swaps a failed ad for its unit's fallback.
 * clearAds and onCleared release ad objects and state.
 */
package com.timehop.advertising

import android.app.Application
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.features.EntitlementStore
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.timehop.advertising.applovin.AppLovinAdCard
import com.timehop.advertising.applovin.AppLovinNativeAdCard
import com.timehop.advertising.google.GoogleCard
import com.timehop.advertising.nimbus.NimbusCard
import com.timehop.analytics.Analytics
import com.timehop.component.AdUnit
import com.timehop.component.Card
import com.timehop.component.isFooter
import com.timehop.component.isHeader
import java.util.PriorityQueue
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AdViewModel(
  application: Application,
  private val adWaterfallLoad: AdWaterfallLoad,
  private val entitlementFlagsRepository: EntitlementStore
) : AndroidViewModel(application) {

  /**
   * Index of the latest insert or replacement; calculatePosition keeps the next ad at least two
   * slots past it.
   */
  var lastInsertPosition = 0
  /**
   * No placement is polled while this stays at zero or below.
   */
  var userItems = 0

  /**
   * Min-heap on position, so peek and poll give the lowest-position unit; 8 is only the initial
   * capacity.
   */
  val placements =
    PriorityQueue<AdUnit>(8, compareBy { it.position.toDouble() })

  // Card placement data
  val currentPage = MutableStateFlow(0)
  /**
   * Holds placeholders and loaded ads alike; its size shifts both target positions and the range
   * check.
   */
  private val _insertedAds = mutableListOf<Card>()
  val insertedAds: List<Card> get() = _insertedAds
  /**
   * attachToDay assigns the caller's list itself, so every change here is seen by that caller.
   */
  private var cardList: MutableList<Card> = mutableListOf()

  private var container: ViewGroup? = null
  private var flowJob: Job? = null

  private fun addCard(card: Card, position: Int) {
    cardList.add(position, card)
    _insertedAds.add(card)
    lastInsertPosition = position
  }

  /**
   * A placeholder is inserted at fallbackPosition; a real ad overwrites its unit's placeholder if
   * one is still listed, else the fallback slot, and only real ads are logged.
   */
  private fun addCardOnProperPosition(ad: Card, fallbackPosition: Int, adUnit: AdUnit) {
    if (ad is AdsPlaceholder) addCard(ad, fallbackPosition)
    else {
      val placeholderIndex = cardList.indexOfFirst { card ->
        card is AdsPlaceholder && card.adUnit == adUnit
      }
      replacePlaceholder(ad, if(placeholderIndex >= 0) placeholderIndex else fallbackPosition, adUnit)
      logAnalytics(adUnit.position)
    }
  }

  private fun calculatePosition(adUnit: AdUnit): Int? {
    // Example: unit position 3 with two ads already inserted gives 3 + 2 + 1 = 6.
    val adPosition = (adUnit.position + _insertedAds.size + 1).toInt()
    // Index of the first header, outro or footer card, or -1 if none.
    val lastItemPosition = cardList.indexOfFirst { card ->
      isHeader(card.component) ||
          card.component.type() == "outro" ||
          isFooter(card.component)
    }

    // Ad doesn't go beyond the outer card
    val preventIndexOutOfBound = lastItemPosition

    // Keep at least one card between this ad and the last inserted one
    val preventTooManyAds =  min(preventIndexOutOfBound, max(adPosition, lastInsertPosition + 2))

    // Clamp the current page into the allowed range
    val clampedPosition = currentPage.value.coerceIn(preventTooManyAds, preventIndexOutOfBound)

    // Example: adPosition 6, lastInsertPosition 5, boundary at 10 gives min(10, 7) = 7; page 4
    // becomes 7, page 9 stays 9. A missing boundary gives -1 and so null.
    return if(clampedPosition in 1..lastItemPosition) clampedPosition else null
  }

  // Trigger ad load and insert at proper position
  internal fun loadAd(adUnit: AdUnit) {
    // Nothing loads before attachToDay has set the container.
    container?.let {
      // Only the newest job is kept, so clearAds cancels just that one.
      flowJob = viewModelScope.launch {
        // Worked out once, so the placeholder and every later ad from this load share one fallback
        // slot.
        val calculatePosition = calculatePosition(adUnit)
        with(adWaterfallLoad) { adUnit.loadAd(it, ::fallback, viewModelScope) }
          .onStart {
            // The placeholder comes first and carries the message string only for entitled users.
            emit(
                AdsPlaceholder(
                    adUnit,
                    if (entitlementFlagsRepository.hasEntitlement()) {
                      getApplication<Application>().getString(R.string.message_from_timehop)
                    } else null
                )
            )
          }
          .map{ it to calculatePosition }
          .flowOn(Dispatchers.Default)
          .collect { (ad, fallbackPosition) ->
            if(fallbackPosition != null) addCardOnProperPosition(ad, fallbackPosition, adUnit)
          }
      }
    }
  }

  /**
   * Counts one event under a name built from the integer ad position.
   */
  private fun logAnalytics(position: Float) {
    getApplication<Application>().getString(R.string.stat_ad_injection, position.toInt())
      .let { Analytics.statDriver.logCount(it, 1) }
  }

  /**
   * Removes the placeholder only from the inserted list; its slot in cardList is overwritten by
   * replacePlaceholder.
   */
  private fun removePlaceholder(adUnit: AdUnit) {
    val placeholderIndex = _insertedAds.indexOfFirst { card ->
      card is AdsPlaceholder && card.adUnit == adUnit
    }
    if(placeholderIndex >= 0) _insertedAds.removeAt(placeholderIndex)
  }

  private fun replacePlaceholder(ad: Card, position: Int, adUnit: AdUnit) {
    removePlaceholder(adUnit)
    // A position at or past the end appends instead.
    if(position < cardList.size)
      cardList[position] = ad
    else
      cardList.add(ad)
    _insertedAds.add(ad)
    lastInsertPosition = position
  }

  fun attachToDay(recyclerView: RecyclerView, timestreamItems: ArrayList<Card>) {
    cardList = timestreamItems
    // Zero clip bounds keep views drawn here invisible; index 0 puts the container below the list.
    val frameLayout = FrameLayout(recyclerView.context).apply {  // Hidden
      layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
      clipBounds = Rect(0, 0, 0, 0)
    }
    (recyclerView.parent as ViewGroup).addView(frameLayout, 0)
    container = frameLayout
    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
          RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING ->
            currentPage.value = linearLayoutManager.findFirstVisibleItemPosition()
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Vertical scrolls always pass; horizontal ones pass only when they move a full width.
        if(dx != 0 && abs(dx) != recyclerView.width) return
        onScrollStateChanged(recyclerView, recyclerView.scrollState)
      }
    })

    viewModelScope.launch {
      // Example: next unit at 12, page 5 and 3 ads gives 8, off by 4, under 5, so it is polled.
      // Each page change polls at most one unit.
      currentPage.mapNotNull {
        val adCount = _insertedAds.size
        val isInRange = isInRange(placements.peek(), it + adCount)
        if(isInRange && userItems > 0) placements.poll() else null
      }.collect {
        loadAd(it)
      }
    }
  }

  /**
   * Each SDK-specific ad is destroyed before the lists are emptied and the newest load is
   * cancelled.
   */
  fun clearAds() {
    _insertedAds.map { adView ->
      when(adView) {
        is NimbusCard -> adView.adController.destroy()
        is GoogleCard ->
          if (adView.adView is AdManagerAdView) (adView.adView as AdManagerAdView).destroy()
        is AppLovinAdCard -> adView.destroy()
        is AppLovinNativeAdCard -> adView.destroy()
        else -> {} // NoOp
      }
    }
    _insertedAds.clear()
    placements.clear()
    flowJob?.cancel()
  }

  /**
   * Only acts on ads still in the inserted list; an ad with no AdUnit component or no fallback
   * unit is removed from cardList.
   */
  suspend fun fallback(ad: Card, viewGroup: ViewGroup) {
    if(!_insertedAds.remove(ad)) return
    val insertPosition = cardList.indexOf(ad)
    if (insertPosition > -1) {
      val adUnit = (ad.component as? AdUnit) ?: run {
        cardList.remove(ad)
        return
      }
      val fallbackUnit = adUnit.fallback ?: run {
        cardList.remove(ad)
        return
      }
      // Loads the fallback once the page is at or before the failed ad; a later qualifying page
      // restarts the load, and further failures route back here.
      currentPage.filter { pageCount -> pageCount <= insertPosition }.flatMapLatest {
        with(adWaterfallLoad) { fallbackUnit.loadAd(viewGroup, ::fallback, viewModelScope) }
      }.collect { fallbackAd ->
        val fallbackInsertPos = cardList.indexOf(ad)
        // Looks up the index again, as inserts may have shifted the card.
        if (fallbackInsertPos > -1) cardList[fallbackInsertPos] = fallbackAd
      }
    }
  }

  fun getCurrentCard(): Card {
    val currentPageCount = currentPage.value
    // A page outside the list returns the last card; last() throws if the list is empty.
    return if (currentPageCount < cardList.size && currentPageCount >= 0)
        cardList[currentPageCount]
    else cardList.last()
  }

  fun isInRange(adUnit: AdUnit?, sizeCurator: Int) = adUnit?.run {
    // True when the index is within 4 of the unit's position; a null unit gives false.
    abs(sizeCurator - position.toInt()) < 5
  } ?: false

  public override fun onCleared() {
    // This empties the caller's list too, since cardList is that same object.
    cardList.clear()
    container?.let {
      it.removeAllViews()
      container = null
    }
    clearAds()
  }

}
