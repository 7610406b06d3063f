@file:JvmName("AdvertisingUtil")
@file:JvmMultifileClass

package com.timehop.advertising

import adsdk.MoatProvider
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.timehop.data.Consent
import com.timehop.data.User
import app.component.data.FeatureFlagRepository
import core.CoreParams
import host.AdHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import com.timehop.data.FeatureFlags
import com.adsbynimbus.internal.NimbusKeys
import com.adsbynimbus.openrtb.request.BidRequest
import kotlinx.serialization.json.Json
import output.DataSink
import java.io.IOException
import java.util.Locale

/**
 * Same prefix as the stat names in LiveRampListener, which spell it out in full.
 */
const val liveRampLogPrefix: String = "android.nimbus.selmemex.envelope."

/**
 * The functions left external have native bodies, so the native library must be loaded before any
 * call to them or it throws UnsatisfiedLinkError.
 */
external fun buttonDelegate(
  button: View?,
  delegate: View?,
)

private val bidRequestJson = Json { ignoreUnknownKeys = true }

/** The bid request of an ad unit, from its JSON; null for none. */
fun deserialize(s: String?): BidRequest? = s?.let { bidRequestJson.decodeFromString(BidRequest.serializer(), it) }

external fun facebookBidderToken(context: Context?): CoreParams<String>?

external fun getAdvertisingId(): String?

external fun getApsInitialized(): Boolean

private var callToActionFeature = false

private var companionAdsFeature = false

fun getCallToActionFeature(): Boolean = callToActionFeature

external fun getCanUseLiveRamp(user: User?): Boolean

fun getCompanionAdsFeature(): Boolean = companionAdsFeature

external fun getMoatProvider(): MoatProvider?

external fun getUserAgent(): String?

/**
 * Starts the Nimbus ad SDK with the app's publisher key and takes the ad features (video call to
 * action, companion ads) from the feature flags. LiveRamp (enableLiveRamp) is set up apart.
 */
fun initialize(application: Application?, featureFlags: FeatureFlagRepository?, enableLiveRamp: Boolean) {
  application ?: return
  NimbusKeys.initialize(application.getString(R.string.om_partner_name).lowercase(Locale.US), "YOUR_NIMBUS_API_KEY")
  setCallToActionFeature(featureFlags?.isEnabled(FeatureFlags.VIDEO_CTA_ENABLED, false) == true)
  setCompanionAdsFeature(featureFlags?.isEnabled(FeatureFlags.COMPANION_ADS_ENABLED, false) == true)
}

external fun isLimitedAdTrackingString(): String?

external fun observeAdFeatures(featureFlags: FeatureFlagRepository?, host: AdHost?)

external fun openAdInspector(context: Context?)

/**
 * Editor changes take effect only once the caller commits or applies the editor.
 */
external fun putOrRemove(
  editor: SharedPreferences.Editor?,
  key: String?,
  value: String?,
)

external fun save(
  consent: Consent?,
  preferences: SharedPreferences?,
)

external fun setApsInitialized(value: Boolean)

fun setCallToActionFeature(enable: Boolean) {
  callToActionFeature = enable
}

fun setCompanionAdsFeature(enable: Boolean) {
  companionAdsFeature = enable
}

external fun setGamTestDeviceId(adId: String?)

external fun setupLiveRamp(
  host: AdHost?,
  userFlow: Flow<User?>?,
  featureFlags: FeatureFlagRepository?,
): Job?

external fun setupVungle(
  host: AdHost?,
  featureFlags: FeatureFlagRepository?,
): Job?

@Throws(IOException::class)
external fun writeDevice(
  sink: DataSink?,
  application: Application?,
  userAgent: String?,
)
