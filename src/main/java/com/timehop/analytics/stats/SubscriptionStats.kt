/*
 * Turns purchase, restore and customer info outcomes into dotted stat event names for
 * Analytics.logStatEvent. Purchase and restore names share the "subscriptions.purchase" prefix.
 * Customer info names use their own "customer_info.fetch" prefix. Some methods add a
 * caller-supplied code or source as a last segment, so one call produces one name.
 */
package com.timehop.analytics.stats

import com.timehop.analytics.Analytics

object SubscriptionStats {

  /**
   * Subscription purchase
   */
  private const val SUBSCRIPTION_PURCHASE = "subscriptions.purchase"

  /**
   * Subscription Purchase Success
   */
  private const val PURCHASE_SUCCESS = "$SUBSCRIPTION_PURCHASE.success"

  fun logPurchaseSuccess() {
    Analytics.logStatEvent(PURCHASE_SUCCESS)
  }

  /**
   * Subscription Purchase Error
   */
  private const val PURCHASE_ERROR = "$SUBSCRIPTION_PURCHASE.error"

  fun logPurchaseError() {
    Analytics.logStatEvent(PURCHASE_ERROR)
  }

  /**
   * Subscription Purchase Error Code
   */
  fun logPurchaseErrorCode(code: String) {
    // Code "42" gives "subscriptions.purchase.error.42". The plain error name is not logged by
    // this call.
    Analytics.logStatEvent("$PURCHASE_ERROR.$code")
  }

  /**
   * Subscription Purchase Restore Success
   */
  private const val PURCHASE_RESTORE_SUCCESS = "$SUBSCRIPTION_PURCHASE.restore.success"

  /**
   * Restore names always end with the source, so source "paywall" gives
   * "subscriptions.purchase.restore.success.paywall".
   */
  fun logPurchaseRestoreSuccess(source: String) {
    Analytics.logStatEvent("$PURCHASE_RESTORE_SUCCESS.$source")
  }

  /**
   * Subscription Purchase Restore Error
   */
  private const val PURCHASE_RESTORE_ERROR = "$SUBSCRIPTION_PURCHASE.restore.error"

  /**
   * Same shape: source "manage" gives "subscriptions.purchase.restore.error.manage".
   */
  fun logPurchaseRestoreError(source: String) {
    Analytics.logStatEvent("$PURCHASE_RESTORE_ERROR.$source")
  }


  /**
   * Customer info
   */
  private const val CUSTOMER_INFO = "customer_info.fetch"

  /**
   * Customer Info Success
   */
  private const val CUSTOMER_INFO_SUCCESS = "$CUSTOMER_INFO.success"

  /**
   * Sends "customer_info.fetch.success", outside the subscriptions prefix.
   */
  fun logCustomerInfoSuccess() {
    Analytics.logStatEvent(CUSTOMER_INFO_SUCCESS)
  }

  /**
   * Customer Info Error
   */
  private const val CUSTOMER_INFO_ERROR = "$CUSTOMER_INFO.error"

  fun logCustomerInfoError() {
    Analytics.logStatEvent(CUSTOMER_INFO_ERROR)
  }

  /**
   * Customer Info Error Code
   */
  fun logCustomerInfoErrorCode(code: String) {
    // Code "42" gives "customer_info.fetch.error.42".
    Analytics.logStatEvent("$CUSTOMER_INFO_ERROR.$code")
  }
}
