/*
 * Connects card viewing to ad tracking and share analytics for one lifecycle owner. The
 * constructor subscribes to the live card, the style's progress property, the share frames and the
 * day list. ImpressionObserver records the current card and creates one AdTrackingModel per
 * sponsored component. Progress changes then drive ad actions and the share-initiated event
 * through handleAction, and contentShared reports share completion. Pause and resume reach the
 * current tracker, while onDestroy reaches every tracker and removes the registrations.
 */
package com.timehop.analytics

import androidx.collection.ArrayMap
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import com.timehop.component.AdUnit
import com.timehop.component.Card
import com.timehop.component.Component
import com.timehop.component.Content
import com.timehop.sharing.ShareViewModel
import cards.CardStyle
import timber.log.Timber

open class AnalyticsManager(owner: LifecycleOwner, protected val state: CardStyle, viewModelProvider: ViewModelProvider, protected val day: ObservableList<Card>) : ActionTracker, DefaultLifecycleObserver {

    /**
     * Keyed by component, so a tracker survives repeated views of that component, and the map is
     * cleared only when the day list becomes empty.
     */
    protected val adTrackers = ArrayMap<Component, AdTrackingModel>()
    protected var currentModel: Card? = null
    /**
     * Limits SHARE_INITIATED to one log per full-progress action, and resets when progress returns
     * to 0 or the live card becomes null.
     */
    protected var shareInitiated = false
    protected val shareModel = viewModelProvider.get(ShareViewModel::class.java)
    /**
     * Frame name chosen by the share-frames observer; it stays "none" until a usable index
     * arrives.
     */
    protected var defaultFrame = "none"

    protected val callback = object : ObservableList.OnListChangedCallback<ObservableList<Card>>() {
        override fun onChanged(sender: ObservableList<Card>) {
            // Trackers are dropped only when the list is emptied; partial removals keep trackers
            // even for cards that are gone.
            if (sender.count() == 0) adTrackers.clear()
        }

        override fun onItemRangeChanged(sender: ObservableList<Card>, positionStart: Int, itemCount: Int) {}
        override fun onItemRangeInserted(sender: ObservableList<Card>, positionStart: Int, itemCount: Int) {}
        override fun onItemRangeMoved(sender: ObservableList<Card>, fromPosition: Int, toPosition: Int, itemCount: Int) {}
        override fun onItemRangeRemoved(sender: ObservableList<Card>, positionStart: Int, itemCount: Int) {
            if (sender.count() == 0) adTrackers.clear()
        }
    }

    init {
        shareModel.shareFrames.observe(owner) { state ->
            try {
                // A selectedIndex of -1 defers to fallbackIndex: selected -1 with fallback 2 picks
                // frames[2], and if both are -1 the default is unchanged.
                val selectedIndex = state.selectedIndex.takeIf { i -> i != -1 } ?: state.fallbackIndex
                if (selectedIndex != -1) defaultFrame = state.frames[selectedIndex].name
            } catch (ex: Exception) {
                Timber.w("Error setting default share frame")
            }
        }

        this.state.liveCard.observe(owner, ImpressionObserver())

        this.state.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // 19: progress property id
                if (propertyId == 19) handleAction()
            }
        })

        day.addOnListChangedCallback(callback)
        // Both this and the list callback are removed in onDestroy.
        owner.lifecycle.addObserver(this)
    }

    override fun contentShared(message: String, eventData: Bundle) {
        // Ad bookkeeping runs only when the current card has a tracker; otherwise eventData is
        // logged unchanged.
        currentModel?.let { card ->
            adTrackers[card.component]?.apply {
                this.adShared(message)
                // Without trackers the share event is not logged
                (this.analytics.trackers ?: return).get(3)?.apply {
                    // The URL list at entry 3 is copied into eventData under "urls".
                    eventData.putStringArrayList("urls", ArrayList(this))
                }
            }
        }

        logEvent(Events.SHARE_COMPLETED, eventData)
    }

    override fun fireVideoCompleteEvent() {
        currentModel?.let { adTrackers[it.component]?.fireVideoCompleteEvent() }
    }

    /**
     * Synchronized so that overlapping calls cannot interleave the check and set of
     * shareInitiated.
     */
    @Synchronized
    open fun handleAction() {
        currentModel?.let { model ->
            if (state.progress == 1f) {
                adTrackers[model.component]?.trackAdAction()
                if (model.component.action() != null && "share" == model.component.action()!!.type()) {
                    if (!shareInitiated) {
                        shareInitiated = true

                        // The then/now flag takes priority over the frame name and is cleared
                        // here, so it applies to a single share.
                        val viewName = if (shareModel.isThenNow) "then_now" else ShareViewModel.frameName(shareModel.frame.value)

                        shareModel.isThenNow = false

                        logEvent(
                            Events.SHARE_INITIATED,
                            Events.shareInitiated(
                                model.component.metadata()?.sourceId,
                                model.component.analytics()?.type ?: model.component.type(),
                                defaultFrame,
                                viewName
                            )
                        )
                    }
                }
            } else if (state.progress == 0f) {
                adTrackers[model.component]?.resetAdAction()
                shareInitiated = false
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Each tracker fires its duration event, but the map itself is left filled.
        for (i in 0 until adTrackers.size) {
            adTrackers.valueAt(i).fireDurationEvent()
        }

        day.removeOnListChangedCallback(callback)
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        currentModel?.let { adTrackers[it.component]?.setAdPaused(true) }
    }

    override fun onResume(owner: LifecycleOwner) {
        currentModel?.let { adTrackers[it.component]?.setAdPaused(false) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    inner class ImpressionObserver : Observer<Card?> {
        override fun onChanged(value: Card?) {
            // The outgoing card's tracker is marked off screen before the switch.
            currentModel?.let { model ->
                adTrackers[model.component]?.let { it.setAdOnScreen(false) }
            }

            if (value != null) {
                currentModel = value

                (value.component as? Content)?.let {
                    logContentEvent(20, it)
                }

                val type = value.component.type()
                // Only these two types get trackers; other components leave adTrackers untouched.
                if (type == "sponsored_image" || type == "sponsored_video") {
                    var model = adTrackers[value.component]

                    if (model == null) {
                        // True only for an AdUnit whose id contains "notice-usprivacy".
                        val omidRequest = value.component.let { it is AdUnit && it.id.contains("notice-usprivacy") }

                        model = AdTrackingModel(value.component.analytics(), omidRequest)

                        adTrackers.put(value.component, model)
                    }

                    model.setAdOnScreen(true)
                }
            } else {
                // With no card, the lifecycle and share callbacks do nothing until a card arrives.
                currentModel = null
                shareInitiated = false
            }
        }
    }
}
