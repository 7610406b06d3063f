/*
 * Holds the share screen's state as LiveData and derives parts of it from other parts. Frames and
 * gallery thumbnails are loaded by liveData builders on the IO dispatcher, and shareReady turns
 * true when the frames emit. The caption flags follow the card's Photo or Video caption and the
 * selected view mode. Selecting a frame clears pageIndex, and setCard(null) resets mode, page,
 * frame and rotation. LiveData.setValue must run on the main thread, so construction and every
 * method here that sets a value must run there too.
 */
package com.timehop.sharing

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.timehop.component.Card
import com.timehop.component.Component
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.features.AppFeatures
import app.features.SubscriptionCoordinator
import app.coroutines.CoroutineScopeProvider
import app.sharing2.ShareRepoDeps
import app.sharing2.emitGalleryThumbnail
import app.sharing2.emitShareFrames
import app.sharing2.observeMembershipStatus

/**
 * ViewModel for the share screen.
 */
open class ShareViewModel(
    application: Application,
    shareRepo: ShareRepoDeps,
    dateKey: String,
    subscriptionCoordinator: SubscriptionCoordinator,
    appFeatures: AppFeatures,
    val scopeProvider: CoroutineScopeProvider,
) : AndroidViewModel(application) {
    // LiveData values
    val rotateIcon: MutableLiveData<Int?> = MutableLiveData<Int?>(R.drawable.ic_rotate_image)
    val card: MutableLiveData<Card?> = MutableLiveData<Card?>()
    val logoRes: MutableLiveData<Int?> = MutableLiveData<Int?>(R.drawable.share_logo)
    /**
     * Starts true but is replaced during init by setWatermarkVisible(null).
     */
    val watermarkVisible: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)

    val isLoading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    /** Whether the user is a member (trial or above); null until known. */
    val membershipEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val appFeatures: AppFeatures
    val subscriptionCoordinator: SubscriptionCoordinator

    val fetchedFrames: LiveData<*>
    /**
     * The same object as subscriptionCoordinator.
     */
    val membershipRepo: SubscriptionCoordinator
    /**
     * ShareContentBuilder treats 0 (the value resetRotation sets) and null alike, doubling the
     * then-and-now width; other values double the height.
     */
    var rotation: MutableLiveData<Int?>
        get() {
            return field
        }
        private set
    var shareReady: MediatorLiveData<Boolean?>
        get() {
            return field
        }
        private set
    var selectedViewMode: MutableLiveData<Int?>
        get() {
            return field
        }
        private set
    var hasCaption: MediatorLiveData<Boolean?>
        get() {
            return field
        }
        private set
    var captionEnabled: MediatorLiveData<Boolean?>
        get() {
            return field
        }
        private set
    var flipIndex: MutableLiveData<Int?>
        get() {
            return field
        }
        private set
    var pageIndex: MutableLiveData<Int?>
        get() {
            return field
        }
        private set
    var captionText: MutableLiveData<String?>
        get() {
            return field
        }
        private set
    var cameraEnabled: MutableLiveData<Boolean?>
        get() {
            return field
        }
        private set
    val selectedFrame: MutableLiveData<Any?>
    /**
     * Read once from the CAMERA permission at construction.
     */
    val hasCameraPermission: MutableLiveData<Boolean?>
    @JvmField
    val thumbnails: LiveData<*>
    @Volatile
    @JvmField
    var busy = false


    /**
     * setCard(null) copies this into shareReady instead of waiting on frames.
     */
    @JvmField
    var shareAvailable = false
    @JvmField
    var pendingShare = false
    @JvmField
    var pendingSave = false
    /**
     * When false, a non-blank caption still sets hasCaption but leaves captionEnabled as it was.
     */
    @JvmField
    var captionOn = true

    init {
        val scheduler = Dispatchers.IO
        // Frames and thumbnails are both built with liveData on the io dispatcher and the same
        // 5000L timeout.
        fetchedFrames = liveData(scheduler, 5000L) { emitShareFrames(shareRepo, dateKey) }
        membershipRepo = subscriptionCoordinator
        selectedViewMode = MutableLiveData<Int?>()
        selectedViewMode.setValue(R.id.full)
        rotation = MutableLiveData<Int?>()
        shareReady = MediatorLiveData<Boolean?>()
        hasCaption = MediatorLiveData<Boolean?>()
        captionEnabled = MediatorLiveData<Boolean?>()
        flipIndex = MutableLiveData<Int?>()
        pageIndex = MutableLiveData<Int?>()
        MutableLiveData<Any?>()
        captionText = MutableLiveData<String?>()
        cameraEnabled = MutableLiveData<Boolean?>(false)
        // When it goes inactive with no observers left it drops its value, and any non-null
        // selection clears pageIndex. onInactive calls super.setValue, so that clearing leaves
        // pageIndex alone.
        selectedFrame = object : MutableLiveData<Any?>() {
            public override fun onInactive() {
                if (!hasObservers()) {
                    super.setValue(null)
                }
            }

            public override fun setValue(value: Any?) {
                super.setValue(value)
                if (value != null) {
                    pageIndex.setValue(null)
                }
            }
        }
        hasCameraPermission = MutableLiveData<Boolean?>(
            ContextCompat.checkSelfPermission(application, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
        )
        this.thumbnails = liveData(scheduler, 5000L) { emitGalleryThumbnail(application) }
        busy = false
        // Share is ready once the frames have been fetched.
        shareReady.addSource(fetchedFrames) { shareReady.value = true }

        // Both must be assigned before updateLogo and setWatermarkVisible run, since those read
        // them.
        this.appFeatures = appFeatures
        this.subscriptionCoordinator = subscriptionCoordinator
        updateLogo()
        setWatermarkVisible(null)

        // Membership status is observed in the provider's main scope, launched from the
        // constructor.
        scopeProvider.mainScope().launch { observeMembershipStatus(this@ShareViewModel) }
    }

    /**
     * Does nothing without camera permission; otherwise pageIndex goes from null to 0, from 1 to 0
     * and from anything else to 1, so repeated calls alternate between 0 and 1.
     */
    fun togglePage() {
        if (hasCameraPermission.getValue() != null && hasCameraPermission.getValue() == true) {
            if (pageIndex.getValue() == null) {
                pageIndex.setValue(0)
            } else if (pageIndex.getValue() == 1) {
                pageIndex.setValue(0)
            } else {
                pageIndex.setValue(1)
            }
        }
    }

    /**
     * Photo and Video components supply the caption; a missing card or any other component gives
     * an empty string. The caption flags are then recomputed.
     */
    fun updateCaption() {
        val value = card.getValue()
        if (value == null) {
            captionText.setValue("")
        } else {
            captionText.setValue(
                when (val component = value.component) {
                    is Component.Photo -> component.caption()
                    is Component.Video -> component.caption()
                    else -> ""
                }
            )
        }
        updateCaptionState()
    }

    /**
     * Scans code points for the first non-whitespace one: "  hi" counts as a caption, while "   "
     * or an empty string does not. A caption found in then_now mode still sets both flags false.
     * The !! needs selectedViewMode to hold a value, which init starts at full.
     */
    fun updateCaptionState() {
        val text = captionText.value
        if (text != null) {
            var index = 0
            val length = text.length
            while (index < length) {
                val codePoint = text.codePointAt(index)

                if (!Character.isWhitespace(codePoint)) {
                    if (selectedViewMode.value!! == R.id.then_now) {
                        break
                    }
                    hasCaption.setValue(true)
                    if (captionOn) {
                        captionEnabled.setValue(true)
                    }
                    return
                }
                index += Character.charCount(codePoint)
            }
        }
        hasCaption.setValue(false)
        captionEnabled.setValue(false)
    }

    /**
     * Recomputes the caption first; a null card also returns the screen to its default mode, page,
     * frame and rotation.
     */
    fun setCard(card: Card?) {
        this.card.setValue(card)
        updateCaption()
        if (card == null) {
            selectedViewMode.setValue(R.id.full)
            shareReady.setValue(shareAvailable)
            pageIndex.setValue(null)
            selectedFrame.setValue(null)
            resetRotation()
        }
    }

    /**
     * A null argument falls back to the feature flag: the watermark shows unless appFeatures hides
     * it.
     */
    fun setWatermarkVisible(visible: Boolean?) {
        watermarkVisible.setValue(
            visible ?: !appFeatures.hidesWatermark()
        )
    }

    fun resetRotation() {
        rotation.setValue(0)
        rotateIcon.setValue(R.drawable.ic_rotate_image)
    }

    /**
     * Reads membership at call time; init calls it once, so a later change shows only after
     * another call.
     */
    fun updateLogo() {
        if (subscriptionCoordinator.hasActiveMembership()) {
            logoRes.setValue(R.drawable.share_logo_plus)
        } else {
            logoRes.setValue(R.drawable.share_logo)
        }
    }

    companion object {
        @JvmStatic
        fun viewModeName(mode: Int): String {
            if (mode == R.id.square) {
                return "square"
            } else if (mode == R.id.then_now) {
                return "then_now"
            } else {
                return "full"
            }
        }
    }
}
