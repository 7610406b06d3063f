/*
 * Turns entitlement activate and fetch outcomes into dotted stat event names and passes each one
 * to Analytics.logStatEvent. The success and error names extend a shared prefix, and the error
 * code variants extend the error name by one more segment.
 */
package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object EntitlementsStats {
  private const val ENTITlEMENT_ACTIVATE = "entitlements.activate"
  private const val ENTITlEMENT_ACTIVATE_SUCCESS = "$ENTITlEMENT_ACTIVATE.success"
  private const val ENTITlEMENT_ACTIVATE_ERROR = "$ENTITlEMENT_ACTIVATE.error"

  private const val ENTITlEMENT_FETCH = "entitlements.fetch"
  private const val ENTITlEMENT_FETCH_SUCCESS = "$ENTITlEMENT_FETCH.success"
  private const val ENTITlEMENT_FETCH_ERROR = "$ENTITlEMENT_FETCH.error"

  /**
   * Entitlements Error
   */
  fun logActivateError() {
    Analytics.logStatEvent(ENTITlEMENT_ACTIVATE_ERROR)
  }

  /**
   * Entitlements Error Code
   */
  fun logActivateErrorCode(code: String) {
    // Appends the code as a final segment, so code "42" gives "entitlements.activate.error.42".
    // Only that suffixed name is logged, not the plain error name.
    Analytics.logStatEvent("$ENTITlEMENT_ACTIVATE_ERROR.$code")
  }

  /**
   * Entitlements Success
   */
  fun logActivateSuccess() {
    Analytics.logStatEvent(ENTITlEMENT_ACTIVATE_SUCCESS)
  }

  /**
   * Entitlements Fetch Error
   */
  fun logFetchError() {
    Analytics.logStatEvent(ENTITlEMENT_FETCH_ERROR)
  }

  /**
   * Entitlements Fetch Error Code
   */
  fun logFetchErrorCode(code: String) {
    // Same pattern for fetch: code "42" gives "entitlements.fetch.error.42".
    Analytics.logStatEvent("$ENTITlEMENT_FETCH_ERROR.$code")
  }

  /**
   * Entitlements Fetch Success
   */
  fun logFetchSuccess() {
    Analytics.logStatEvent(ENTITlEMENT_FETCH_SUCCESS)
  }

}
