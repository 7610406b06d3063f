package com.timehop.analytics.embrace

import io.embrace.android.embracesdk.Embrace

/**
 * Each message is plain text with fields split by " | ", and values are embedded as given, so an
 * empty error leaves the message ending in "Error: ".
 */
object SubscriptionsLogs {


  /**
   * Membership upgrade error
   *
   * @param error String
   */
  fun logMembershipUpgradeError(error: String) {
    // The instance is fetched on every call rather than stored in this object.
    Embrace.getInstance()
      .addBreadcrumb("Membership upgrade failed. | Error: $error")
  }

  /**
   * Membership upgrade success
   *
   * @param offering String
   * @param price String
   */
  fun logMembershipUpgradeSuccess(offering: String, price: String) {
    Embrace.getInstance()
      .addBreadcrumb("Membership upgrade success! | Offering: $offering | Price: $price")
  }

  /**
   * Manage screen - Restore membership error
   *
   * @param error String
   */
  fun logManageRestoreError(error: String) {
    Embrace.getInstance()
      .addBreadcrumb("Restore membership failed from manage. | Error: $error")
  }

  /**
   * Manage screen - Restore membership success
   *
   */
  fun logManageRestoreSuccess() {
    Embrace.getInstance()
      .addBreadcrumb("Membership restore success from manage.")
  }

  /**
   * Paywall Restore membership error
   *
   * @param error String
   */
  fun logPaywallRestoreError(error: String) {
    Embrace.getInstance()
      .addBreadcrumb("Restore membership failed from paywall. | Error: $error")
  }

  /**
   * Paywall Restore membership success
   *
   */
  fun logPaywallRestoreSuccess() {
    Embrace.getInstance()
      .addBreadcrumb("Membership restore success from paywall.")
  }

  /**
   * Entitlements activated breadcrumb
   *
   */
  fun logEntitlementsActivated() {
    Embrace.getInstance()
      .addBreadcrumb("Entitlements activated.")
  }

  /**
   * Entitlements activation error
   *
   * @param error String
   */
  fun logEntitlementsActivatedError(error: String) {
    Embrace.getInstance()
      .addBreadcrumb("Entitlement activation error: $error")
  }

  /**
   * Customer info error
   *
   * @param error String
   */
  fun logCustomerInfoError(error: String) {
    // This message names the service call rather than a screen and has no " | " separator.
    Embrace.getInstance()
      .addBreadcrumb("RevenueCatService - getCustomerInfo error: $error")
  }
}
