/*
 * Collects integer event ids, log-message templates and @JvmStatic builders that pack event
 * parameters into android Bundles under Keys names. Every builder creates a fresh Bundle per call,
 * so events never share one. Nullable arguments are not skipped: they are stored as present keys
 * with null values.
 */
package com.timehop.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import java.io.Serializable
import java.util.ArrayList

object Events {
    /**
     * Event ids are plain Int codes. The numbering has gaps and is not in source order, so a new
     * id must be checked against every constant here to avoid a clash.
     */
    const val APP_OPENED = 0
    const val PUSH_RECEIVED = 3
    const val LOGOUT = 4
    const val ABEPANEL = 100
    /**
     * The LOG_ templates below carry one %s for a caller to fill through String.format or a
     * logger; the camera and JSON messages take no argument.
     */
    const val LOG_USER_ACTION_ERROR = "Error completing action: %s"
    const val LOG_USER_ACTION = "User action: %s"
    const val LOG_CALL_SUCCESS = "Call succeeded: %s"
    const val LOG_CALL_FAILED = "Call failed: %s"
    const val LOG_CAMERA_ERROR = "Camera error"
    const val LOG_JSON_ERROR = "Error parsing json"

    const val DAY_API_RECEIEVED = 11
    const val DAY_CONTENT_PREPATED = 12
    const val CONTENT_DISPLAYED = 20
    const val AD_VIEWED = 30
    const val AD_IMPRESSION = 31
    const val AD_UNIT_ACTION = 32
    const val VIDEO_COMPLETED = 33
    const val API_ERROR = 13
    const val ISSUE_COMPLETE = 24
    const val MEMORY_HIDDEN = 22
    const val NIMBUS_IMPRESSION = 64
    const val NIMBUS_ERROR = 65

    // Onboarding/Signup
    const val ONBOARDING_SCREEN = 50
    const val ONBOARDING_EVENT = 51
    const val SIGNUP_COMPLETE = 52

    // Shares
    const val SHARE_PROMPT = 40
    const val SHARE_INITIATED = 41
    const val SHARE_COMPLETED = 42
    const val STORY_FRAME_IMPRESSION = 43

    @JvmStatic
     fun adImpression(urls: ArrayList<String>?, label: String?): Bundle {
        return Bundle().apply {
            putStringArrayList(Keys.URLS, urls)
            putString(Keys.LABEL, label)
        }
    }

    @JvmStatic
    fun adUnitViewed(
        label: String?,
        audio: Boolean,
        cardDuration: Long,
        actionDuration: Long,
        shared: Boolean,
        swiped: Boolean,
        services: ArrayList<String>?,
        urls: ArrayList<String>?
    ): Bundle {
        return Bundle().apply {
            putString(Keys.LABEL, label)
            putBoolean(Keys.AUDIO, audio)
            // DURATION holds the sum of the two parts, e.g. card 1500 and action 500 give 2000,
            // while the parts are also stored under their own keys.
            putLong(Keys.DURATION, cardDuration + actionDuration)
            putLong(Keys.CARD_DURATION, cardDuration)
            putLong(Keys.ACTION_DURATION, actionDuration)
            putBoolean(Keys.SHARED, shared)
            putBoolean(Keys.SWIPED, swiped)
            putStringArrayList(Keys.SERVICES, services)
            putStringArrayList(Keys.URLS, urls)
        }
    }

    @JvmStatic
    fun adWebviewAction(
        urls: ArrayList<String>?,
        label: String?, audio: Boolean
    ): Bundle {
        return Bundle().apply {
            putStringArrayList(Keys.URLS, urls)
            putString(Keys.LABEL, label)
            putBoolean(Keys.AUDIO, audio)
        }
    }

    @JvmStatic
    fun contentEvent(contentType: String?): Bundle =
        bundleOf(Keys.CONTENT_TYPE to contentType)

    @JvmStatic
    fun issueReceived(issueId: String?) = bundleOf(Keys.ISSUE_ID to issueId)

    @JvmStatic
    fun shareCompleted(
        contentId: String?,
        shareContentType: String?,
        contentType: String?,
        frame: String?,
        service: String?,
        shareType: String?,
        isCaptionIncluded: Boolean,
        native: Boolean,
        hasWatermark: Boolean,
        bannerColor: String?
    ): Bundle = Bundle().apply {
        putString(Keys.CONTENT_ID, contentId)
        putString(Keys.SHARE_CONTENT_TYPE, shareContentType)
        // CONTENT_TYPE ("content_type") and SHARE_CONTENT_TYPE ("Content Type") are different
        // keys, so both values survive in the bundle.
        putString(Keys.CONTENT_TYPE, contentType)
        putString(Keys.FRAME, frame)
        putString(Keys.SERVICE, service)
        putString(Keys.SHARE_TYPE, shareType)
        putBoolean(Keys.CAPTION_INCLUDED, isCaptionIncluded)
        putBoolean(Keys.NATIVE, native)
        putBoolean(Keys.HAS_WATERMARK, hasWatermark)
        putString(Keys.BANNER_COLOR, bannerColor)
    }

    @JvmStatic
    fun shareInitiated(contentId: String?, shareContentType: String?, frame: String?, shareType: String?) =
        bundleOf(
            Keys.CONTENT_ID to contentId,
            Keys.SHARE_CONTENT_TYPE to shareContentType,
            Keys.FRAME to frame,
            Keys.SHARE_TYPE to shareType
        )

    @JvmStatic
    fun videoCompleted(mixpanelLabel: String?): Bundle =
        bundleOf(Keys.MIXPANEL_LABEL to mixpanelLabel)

    fun pushEvent(pushInfo: Serializable?): Bundle = Bundle().apply {
        // A null pushInfo still stores PUSH_INFO, with a null value.
        putSerializable(Keys.PUSH_INFO, pushInfo)
    }

}
