/*
 * Keeps ad debugging and test switches in SharedPreferences. Each one is a property whose getter
 * reads its key and whose setter writes it through edit, so the values persist across launches.
 * The boolean switches read false when unset.
 */
package com.timehop.advertising

import android.content.SharedPreferences
import androidx.core.content.edit

@Suppress("ComplexCondition")
class AdFeatures(val sharedPreferences: SharedPreferences) {
  /**
   * The edit block applies asynchronously by default: a read right after a write sees the new
   * value, but the disk write may still be pending.
   */
  var showAdType: Boolean
    get() = sharedPreferences.getBoolean(SHOW_AD_TYPE, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(SHOW_AD_TYPE, value)
        }

  var shareAdDataEnabled: Boolean
    get() = sharedPreferences.getBoolean(SHARE_AD_DATA, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(SHARE_AD_DATA, value)
        }

  var forceGoogleNoFill: Boolean
    get() = sharedPreferences.getBoolean(GOOGLE_NO_FILL, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(GOOGLE_NO_FILL, value)
        }

  var forceNimbusNoFill: Boolean
    get() = sharedPreferences.getBoolean(NIMBUS_NO_FILL, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(NIMBUS_NO_FILL, value)
        }

  var gamAdTestEnabled: Boolean
    get() = sharedPreferences.getBoolean(GAM_AD_TEST, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(GAM_AD_TEST, value)
        }

  var applovinAdTestEnabled: Boolean
    get() = sharedPreferences.getBoolean(APPLOVIN_AD_TEST, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(APPLOVIN_AD_TEST, value)
        }
  var nimbusAdTestEnabled: Boolean
    get() = sharedPreferences.getBoolean(NIMBUS_AD_TEST, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(NIMBUS_AD_TEST, value)
        }
  /**
   * A missing stored string reads as empty rather than null.
   */
  var deviceTestId: String
    get() = sharedPreferences.getString(DEVICE_TEST_ID, "") ?: ""
    set(value) =
        sharedPreferences.edit {
          putString(DEVICE_TEST_ID, value)
        }
  var adDebugging: Boolean
    get() = sharedPreferences.getBoolean(AD_DEBUGGING, false)
    set(value) =
        sharedPreferences.edit {
          putBoolean(AD_DEBUGGING, value)
        }

  /**
   * These strings are the stored preference keys; renaming one drops any value saved under the old
   * key.
   */
  companion object {
    const val SHOW_AD_TYPE = "show_ad_type"
    const val SHARE_AD_DATA = "share_ad_data"
    const val GOOGLE_NO_FILL = "google_no_fill"
    const val NIMBUS_NO_FILL = "nimbus_no_fill"
    const val GAM_AD_TEST = "gam_test_enabled"
    const val APPLOVIN_AD_TEST = "applovin_test_enabled"
    const val NIMBUS_AD_TEST = "nimbus_test_enabled"
    const val AD_DEBUGGING = "ad_debugging"
    const val DEVICE_TEST_ID = "device_test_id"
  }
}
