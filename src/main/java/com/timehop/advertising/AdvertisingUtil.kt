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
import fenvavex.AdResponse
import output.DataSink
import java.io.IOException

/**
 * Same prefix as the stat names in SelmeMexListener, which spell it out in full.
 */
const val selmeMexLogPrefix: String = "android.nimbus.selmemex.envelope."

/**
 * These functions have native bodies, so the native library must be loaded before any call or it
 * throws UnsatisfiedLinkError.
 */
external fun buttonDelegate(
  button: View?,
  delegate: View?,
)

external fun deserialize(s: String?): AdResponse?

external fun facebookBidderToken(context: Context?): CoreParams<String>?

external fun getAdvertisingId(): String?

external fun getApsInitialized(): Boolean

external fun getCallToActionFeature(): Boolean

external fun getCanUseSelmeMex(user: User?): Boolean

external fun getCompanionAdsFeature(): Boolean

external fun getMoatProvider(): MoatProvider?

external fun getUserAgent(): String?

external fun initialize(application: Application?, featureFlags: FeatureFlagRepository?, enableSelmeMex: Boolean)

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

external fun setCallToActionFeature(enable: Boolean)

external fun setCompanionAdsFeature(enable: Boolean)

external fun setGamTestDeviceId(adId: String?)

external fun setupSelmeMex(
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
