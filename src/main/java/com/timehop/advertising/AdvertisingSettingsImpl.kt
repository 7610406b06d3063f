/*
 * Passes ad settings through to global SDK state. Registration logging and testing go to
 * AdRegistration, and test mode and session id go to AdSdkConfig. The id and user agent come from
 * Platform, and setUser turns a birthday into the default request user.
 */
package com.timehop.advertising

import adsdk.AdSdkConfig
import com.adsbynimbus.request.RequestDefaults
import com.amazon.device.ads.AdRegistration
import app.component.data.parseDate
import com.adsbynimbus.openrtb.request.User
import ads.AdvertisingSettings
import app.tracking.Platform
import tracking.TrackingDefaults
import java.util.Calendar

internal class AdvertisingSettingsImpl : AdvertisingSettings {

  override fun enableRegistrationLogging(enabled: Boolean) = AdRegistration.enableLogging(enabled)

  override fun enableRegistrationTesting(enabled: Boolean) = AdRegistration.enableTesting(enabled)

  /**
   * Any exception thrown while reading the advertising id is swallowed, and the fixed fallback id
   * from TrackingDefaults is returned instead.
   */
  override fun getId(): String =
    runCatching { Platform.advertisingId.value }.getOrElse { TrackingDefaults.fallbackId }

  override fun getUserAgent(): String = Platform.userAgent()

  override fun isRegistrationInTestMode(): Boolean = AdRegistration.isTestMode()

  override fun isTestMode(): Boolean = AdSdkConfig.testMode

  override fun setSessionId(sessionId: String) {
    AdSdkConfig.sessionId = sessionId
  }

  override fun setTestMode(testMode: Boolean) {
    AdSdkConfig.testMode = testMode
  }

  override fun setUser(user: String?) {
    // A null or unparseable value leaves RequestDefaults.user unchanged.
    parseDate(user)?.let { birthday ->
      val calendar = Calendar.getInstance().apply { time = birthday }
      val recentBirthYear = calendar.get(Calendar.YEAR)
      // Age is a plain difference of calendar years, so a birthday not yet reached this year still
      // counts: a birth year ten years back gives 10.
      val age = Calendar.getInstance().get(Calendar.YEAR) - recentBirthYear
      RequestDefaults.user = User(
        age = age,
        birthdate = recentBirthYear,
      )
    }
  }
}
