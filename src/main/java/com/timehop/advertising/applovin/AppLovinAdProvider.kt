/*
 * Sets up the AppLovin SDK and applies the user's privacy settings. Each initialize call launches
 * in the app scope under a mutex, so calls run one at a time. The SDK is set up while
 * isInitialized is false, and the age, data-sharing and consent settings are applied on every
 * call.
 */
package com.timehop.advertising.applovin

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.timehop.advertising.AdFeatures
import com.timehop.advertising.ThirdPartyAdProvider
import com.timehop.data.User
import app.component.data.parseDate
import app.coroutines.CoroutineScopeProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar
import java.util.Collections

class AppLovinAdProvider(
  val adFeatures: AdFeatures,
  val scopeProvider: CoroutineScopeProvider
) : ThirdPartyAdProvider {
  private var isInitialized = false

  private val mutex = Mutex()

  private fun initializeAdProvider(context: Context) {
    val settings = AppLovinSdkSettings(context).apply {
      if (adFeatures.applovinAdTestEnabled) {
        // With the test flag on, this device's own advertising id is registered as an AppLovin
        // test device.
        setTestDeviceAdvertisingIds(Collections.singletonList(AdvertisingIdClient.getAdvertisingIdInfo(context).id))
      }
    }

    AppLovinSdk.getInstance(settings, context).apply {
      mediationProvider = "max"
      initializeSdk {
        // This flag is set only in the completion callback, not when initializeSdk is called.
        this@AppLovinAdProvider.isInitialized = true
      }
    }
  }

  companion object {
    const val AGE_RESTRICTION = 16
  }

  /**
   * The user is marked restricted unless the birthday parses to a year difference of at least 16.
   * A missing or unparseable birthday gives null, which is not true, so that user is restricted
   * too.
   */
  private fun setAgeRestriction(context: Context, user: User) =
    AppLovinPrivacySettings.setIsAgeRestrictedUser(
      parseDate(user.birthday)?.let { birthday ->
        val calendar = Calendar.getInstance().apply { time = birthday }
        val birthYear = calendar.get(Calendar.YEAR)
        val age = Calendar.getInstance().get(Calendar.YEAR) - birthYear
        age >= AGE_RESTRICTION
      } != true,
      context,
    )

  private fun setDataSharing(context: Context, user: User) =
    AppLovinPrivacySettings.setDoNotSell(user.preferences.dataSharing, context)

  /**
   * A missing consent or a missing noLegislation value counts as consent given.
   */
  private fun setConsents(context: Context, user: User) = AppLovinPrivacySettings.setHasUserConsent(
    user.consent?.noLegislation ?: true,
    context,
  )

  private fun setPrivacy(user: User, context: Context) {
    setAgeRestriction(context, user)
    setDataSharing(context, user)
    setConsents(context, user)
  }

  override fun initialize(context: Context, user: User) {
    scopeProvider.appScope().launch {
      mutex.withLock {
        if (!isInitialized) initializeAdProvider(context)
        setPrivacy(user, context)
      }
    }
  }
}
