/*
 * Builds the reactive streams that load ads, a day's components and on-device content for a day.
 * Ad loading waits for a bidder token, then calls the day service with device and carrier details,
 * and falls back to an empty list on error. Day loading runs a coroutine fetch, maps its result
 * into components, then flat-maps it through a repository loader. Local content loading first asks
 * whether it is enabled. It then zips grouped local media with other local content and splits the
 * result into one year component per day window, ordered by the reverse flag.
 */
package com.timehop.api.clients

import rxcoroutines.CoroutineObservableSubscribe
import rxcoroutines.CoroutineSingles

import fusion.FlowableFusible
import fusion.ObservableFusible
import fusion.ScalarValueSource

import flowable.FlowableResultSingle
import flowable.WrappedFlowable

import observable.CollectingSingle
import observable.CreatedObservable
import observable.EmptyObservable
import observable.ScalarMapping
import observable.SwitchingObservable

import single.FallbackSingle
import single.FlatMappedSingle
import single.FlattenedSingleObservable
import single.MappedSingle
import single.SingleAsFlowable
import single.SingleAsObservable
import single.SuccessHookSingle
import single.ZippedSingle

import coroutinecontext.EmptyContext
import coroutines.Launcher

import functions.LoaderFunction

import logging.Log

import network.ConnectionUtil

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Range

import com.timehop.R
import com.timehop.TimehopApplication
import com.timehop.advertising.AdvertisingUtil
import com.timehop.analytics.Analytics
import com.timehop.api.DayService
import com.timehop.component.AdUnit
import com.timehop.component.Album
import com.timehop.component.Banner
import com.timehop.component.Component
import com.timehop.component.Content
import com.timehop.component.Media
import com.timehop.component.year
import com.timehop.component.metadata.Tracking
import com.timehop.data.Source
import com.timehop.session.SessionManager

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

import reactive.FlowableStream
import reactive.ObservableOrigin
import reactive.ObservableStream
import reactive.SingleOrigin
import reactive.SingleStream

import reactivefunctions.MapFunction
import reactivefunctions.PairFunction

import reactiveinternal.Checks
import reactiveinternal.FunctionHelpers

import repository.AppOpenTrackingBlock
import app.component.data.ComponentsRepository
import repository.DayComponentsLoader
import repository.DayComponentsMapFunction
import repository.DayComponentsTransform
import repository.EventsRepository
import repository.FetchDayBlock
import repository.LocalContentBlock
import repository.LocalContentEnabledBlock
import repository.LocalMediaBlock

/**
 * Its members are open, so a subclass may replace any of the fetch streams while reusing the
 * injected service and repositories.
 */
open class ApiClient(val dayService: DayService, protected val app: TimehopApplication,
                     protected val sessionManager: SessionManager, protected val eventsRepo: EventsRepository,
                     protected val componentsRepo: ComponentsRepository) {

  /**
   * Launches the app-open tracking task with the current connection type.
   */
  open fun conditionallyTrackAppOpen() {
    val connectionType = ConnectionUtil.connectionType(app)
    Launcher.launch(eventsRepo.scopeProvider.scope(), null, null, AppOpenTrackingBlock(eventsRepo, connectionType, null), 3)
  }

  open fun fetchAds(userId: String): SingleStream<ArrayList<AdUnit>> {
    Analytics.startEmbraceEvent("ads_load", null, null)
    // When the telephony service is unavailable, the carrier name sent is empty; otherwise the
    // operator name is trimmed.
    val telephonyManager = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val carrierName = if (telephonyManager != null) telephonyManager.networkOperatorName.trim() else ""
    val bidderToken: SingleStream<String> = AdvertisingUtil.facebookBidderToken(app)
    // The ads request is only built once the bidder token single emits, so a token failure also
    // ends in the empty fallback below.
    val adsRequest = FlatMappedSingle(bidderToken, MapFunction<String, SingleOrigin<ArrayList<AdUnit>>> { token ->
      requestAds(userId, carrierName, token)
    })
    // Uses the single's own flowable form when it offers one, otherwise wraps it, so the fallback
    // chain can read it as a flowable.
    @Suppress("UNCHECKED_CAST")
    val adsFlowable: FlowableStream<ArrayList<AdUnit>> = if ((adsRequest as Any) is FlowableFusible<*>) {
      (adsRequest as FlowableFusible<ArrayList<AdUnit>>).toFlowableStream()
    } else {
      SingleAsFlowable(adsRequest)
    }
    // Falls back to an empty ad list on error
    val fallback = FallbackSingle(FlowableResultSingle(WrappedFlowable(adsFlowable)), null, ArrayList<AdUnit>(0))
    // The ads_load event started above is ended on any success, including the empty list from the
    // fallback.
    return SuccessHookSingle(fallback) { _: ArrayList<AdUnit> ->
      Analytics.endEmbraceEvent("ads_load", null, null)
    }
  }

  private fun requestAds(userId: String, carrierName: String, bidderToken: String): SingleOrigin<ArrayList<AdUnit>> {
    // Sends screen width and height in pixels, the advertising id, the limited-tracking flag as a
    // string, the user agent, the manufacturer, the carrier and the bidder token.
    return dayService.ads(
        userId,
        app.resources.displayMetrics.widthPixels,
        app.resources.displayMetrics.heightPixels,
        AdvertisingUtil.getAdvertisingId(),
        AdvertisingUtil.isLimitedAdTrackingString(),
        AdvertisingUtil.getUserAgent(),
        Build.MANUFACTURER,
        carrierName,
        bidderToken)
  }

  open fun fetchDay(id: String): SingleStream<ArrayList<Component>> {
    val day = CoroutineSingles.create(EmptyContext.INSTANCE, FetchDayBlock(componentsRepo, id, null))
    val mapped = MappedSingle(day, DayComponentsMapFunction(DayComponentsTransform()))
    return FlatMappedSingle(mapped, LoaderFunction(DayComponentsLoader(componentsRepo)))
  }

  open fun fetchLocalContent(id: String, reverse: Boolean): ObservableStream<Component> {
    // Whether local content is enabled is decided asynchronously by a coroutine block; the rest of
    // the stream depends on that single value.
    val enabledSingle = CoroutineSingles.create<Boolean>(EmptyContext.INSTANCE, LocalContentEnabledBlock(componentsRepo, app, null))
    @Suppress("UNCHECKED_CAST")
    val enabled: ObservableStream<Boolean> = if ((enabledSingle as Any) is ObservableFusible<*>) {
      (enabledSingle as ObservableFusible<Boolean>).toObservableStream()
    } else {
      SingleAsObservable(enabledSingle)
    }
    val mapper = MapFunction<Boolean, ObservableOrigin<Component>> { localEnabled ->
      loadLocalContent(id, reverse, localEnabled)
    }
    val bufferSize = FlowableStream.bufferSize
    Checks.requirePositive(bufferSize, "bufferSize")
    // When the enabled value is already known synchronously, the switching operator is skipped: a
    // null value gives an empty stream, otherwise the mapper runs on it directly.
    return if (enabled is ScalarValueSource<*>) {
      val value = enabled.call() as Boolean?
      @Suppress("UNCHECKED_CAST")
      if (value == null) EmptyObservable.INSTANCE as ObservableStream<Component> else ScalarMapping.MappedObservable(value, mapper)
    } else {
      SwitchingObservable(enabled, mapper, bufferSize)
    }
  }

  private fun loadLocalContent(dateKey: String, reverse: Boolean, enabled: Boolean): ObservableOrigin<Component> {
    if (enabled) {
      // albumMedia is shared between the collector and createLocalYears. Media still buffered when
      // collection ends is flushed there, so both lambdas must use this same list.
      val albumMedia = ArrayList<Media>()
      val localMedia = CreatedObservable<Media>(CoroutineObservableSubscribe<Media>(EmptyContext.INSTANCE, LocalMediaBlock(app, dateKey, null)))
      val contents = ArrayList<Content>(20)
      // Folds each local media item into contents via collectLocalMedia; the constant supplier
      // hands back the same contents list as the result.
      val collected = CollectingSingle(localMedia, FunctionHelpers.ConstantSupplier(contents)) { collection: ArrayList<Content>, media: Media ->
        collectLocalMedia(albumMedia, collection, media)
      }
      val otherContent = CoroutineSingles.create<List<Content>>(EmptyContext.INSTANCE, LocalContentBlock(app, dateKey, null))
      val zipper = FunctionHelpers.PairArrayFunction(PairFunction<ArrayList<Content>, List<Content>, ArrayList<Component>> { localContent, userContent ->
        createLocalYears(albumMedia, dateKey, reverse, localContent, userContent)
      })
      // The zip waits for both the collected local media and the other content, then builds the
      // year components from the two lists.
      val zipped = ZippedSingle(arrayOf<SingleOrigin<*>>(collected, otherContent), zipper)
      // Emits each year component separately; with reverse set, the year order is flipped here,
      // and createLocalYears flips the items inside each year.
      return FlattenedSingleObservable(zipped, MapFunction<ArrayList<Component>, Iterable<Component>> { years ->
        if (reverse) {
          Collections.reverse(years)
        }
        years
      })
    }
    @Suppress("UNCHECKED_CAST")
    return EmptyObservable.INSTANCE as ObservableOrigin<Component>
  }

  /**
   * Groups the collected local content and the other content into one year component per day range.
   */
  private fun createLocalYears(albumMedia: ArrayList<Media>, idOfToday: String, reverse: Boolean,
                               localContent: ArrayList<Content>, userContent: List<Content>): ArrayList<Component> {
    // Media left in the buffer after the last gap is turned into content first; otherwise the
    // final photos or album would be lost.
    flushAlbumList(albumMedia, localContent)
    var localIndex: Int
    var localItem: Content?
    if (!localContent.isEmpty()) {
      // Each list is walked with a current head item plus the index of the next unread element; a
      // null head means that list is used up.
      localItem = localContent[0]
      localIndex = 1
    } else {
      localItem = null
      localIndex = 0
    }
    var userItem: Content?
    var userIndex: Int
    if (!userContent.isEmpty()) {
      userItem = userContent[0]
      userIndex = 1
    } else {
      userItem = null
      userIndex = 0
    }
    if (localItem == null && userItem == null) {
      return ArrayList(0)
    }

    val localYears = ArrayList<Component>()
    val calendar = Calendar.getInstance()
    // The current year is parsed from the first four characters of idOfToday; a shorter or
    // non-numeric id throws.
    val current = Integer.parseInt(idOfToday.substring(0, 4))

    var yearToLocalContent: ArrayList<Content>? = ArrayList()
    // The range comes from the earlier of the two heads, so that head always falls inside it. Each
    // pass therefore consumes at least one item and the loop ends. The calendar is left at the
    // range start, which the year calculation below reads.
    var range: Range<Date>? = getRangeForYear(calendar, localItem, userItem)

    while (localItem != null || userItem != null) {

      yearToLocalContent = yearToLocalContent ?: ArrayList()

      if (range == null) {
        range = getRangeForYear(calendar, localItem, userItem)
      }

      // Items are taken from each list only while they fall in the current range, so items of the
      // same day window must sit next to each other in each list.
      while (localItem != null && range!!.contains(localItem.metadata.createdAt)) {
        yearToLocalContent.add(localItem)
        localItem = if (localIndex < localContent.size) {
          localContent[localIndex++]
        } else {
          null
        }
      }

      while (userItem != null && range!!.contains(userItem.metadata.createdAt)) {
        yearToLocalContent.add(userItem)
        userItem = if (userIndex < userContent.size) {
          userContent[userIndex++]
        } else {
          null
        }
      }

      if (!yearToLocalContent.isEmpty()) {
        // For example, a window starting three calendar years before the current year gives
        // yearBack 3 and a plural "years ago" banner for 3. Groups from the current year or later
        // give 0 or less and are consumed but dropped.
        val yearBack = current - calendar[Calendar.YEAR]
        if (yearBack > 0) {
          // Items are sorted by Content's natural ordering, merging the local and user items of
          // the window.
          Collections.sort(yearToLocalContent)
          if (reverse) {
            Collections.reverse(yearToLocalContent)
          }

          val lower = range!!.lower
          val upper = range.upper
          val yearsAgo = app.resources.getQuantityString(R.plurals.years_ago, yearBack, yearBack)
          localYears.add(year(lower, upper, null, Banner(yearsAgo, null), yearToLocalContent, reverse))
        }
        // A new list and range are started for the next group rather than clearing this list,
        // which was handed to the year component.
        yearToLocalContent = null
        range = null
      }
    }
    return localYears
  }

  companion object {

    @JvmField
    protected val DAY_END_MILLIS = TimeUnit.HOURS.toMillis(24) - 1
    @JvmField
    protected val ALBUM_THRESHOLD_MILLIS = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES)

    /**
     * Moves the buffered media into [contents], as one album when there are at least four items.
     */
    @JvmStatic
    fun flushAlbumList(albumMedia: ArrayList<Media>, contents: ArrayList<Content>) {
      // Fewer than four items are added one by one. Four or more become one album carrying the
      // first item's metadata and actor, built on a copy of the list, because the buffer is
      // cleared next.
      if (albumMedia.size < 4) {
        contents.addAll(albumMedia)
      } else {
        contents.add(Album(albumMedia[0].metadata, Tracking(Source.Photos.toString(), null),
            ArrayList<Media>(albumMedia), albumMedia[0].actor))
      }
      albumMedia.clear()
    }

    /**
     * Builds the day window that holds the earlier of the two items, in the calendar's time zone.
     * Either argument may be null but not both, or it throws.
     */
    @JvmStatic
    fun getRangeForYear(calendar: Calendar, content: Content?, otherContent: Content?): Range<Date> {
      calendar.setTimeInMillis( when (content) {
        null -> otherContent!!.metadata.createdAt.time
        else -> if (otherContent != null) {
          Math.min(content.metadata.createdAt.time, otherContent.metadata.createdAt.time)
        } else {
          content.metadata.createdAt.time
        }
      })
      // A day runs from 5:00 to 4:59:59.999 next morning: an item at 3:00 is moved back one day,
      // then set to 5:00 of that earlier day.
      if (calendar[Calendar.HOUR_OF_DAY] < 5) {
        calendar.add(Calendar.DAY_OF_MONTH, -1)
      }
      calendar[Calendar.HOUR_OF_DAY] = 5
      calendar[Calendar.MINUTE] = 0
      calendar[Calendar.SECOND] = 0
      calendar[Calendar.MILLISECOND] = 0
      return Range.create<Date>(calendar.time, Date(calendar.timeInMillis + DAY_END_MILLIS))
    }

    /**
     * Buffers media taken close together; a gap above the threshold flushes the buffer first.
     */
    private fun collectLocalMedia(albumMedia: ArrayList<Media>, contents: ArrayList<Content>, media: Media) {
      media.cached = true
      try {
        // Only a drop of more than 30 minutes from the last buffered item flushes the buffer. For
        // example, a 40-minute gap starts a new group and a 20-minute gap joins the current one.
        // An item newer than the last gives a negative gap and also joins.
        if (!albumMedia.isEmpty() && albumMedia[albumMedia.size - 1].metadata.createdAt.time
            - media.metadata.createdAt.time > ALBUM_THRESHOLD_MILLIS) {
          flushAlbumList(albumMedia, contents)
        }
        albumMedia.add(media)
      } catch (e: Exception) {
        Log.tree.w(e, "Error generating local photo content")
      }
    }
  }
}
