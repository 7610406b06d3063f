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

  /**
   * Offerings fetch error
   *
   * @param error String
   */
  fun logOfferingsError(error: String) {
    Embrace.getInstance()
      .addBreadcrumb("Offerings fetch failed. | Error: $error")
  }

  /**
   * Offerings fetch returned no offering
   */
  fun logOfferingsEmpty() {
    Embrace.getInstance()
      .addBreadcrumb("Offerings fetch returned no offerings.")
  }

  /**
   * Offerings fetch success
   *
   * @param packageCount Int, packages across every offering
   */
  fun logOfferingsSuccess(packageCount: Int) {
    Embrace.getInstance()
      .addBreadcrumb("Offerings fetch success! | Packages: $packageCount")
  }

  /**
   * Restore purchases success
   *
   * @param purchasedCount Int, product ids ever purchased
   * @param source String, where the restore was started
   */
  fun logRestoreSuccess(purchasedCount: Int, source: String) {
    Embrace.getInstance()
      .addBreadcrumb("Restore purchases success! | Purchased: $purchasedCount | Source: $source")
  }

  /**
   * Restore purchases error
   *
   * @param code String
   * @param error String
   * @param underlyingError String
   * @param cancelled Boolean
   * @param source String, where the restore was started
   */
  fun logRestoreError(code: String, error: String, underlyingError: String, cancelled: Boolean, source: String) {
    Embrace.getInstance()
      .addBreadcrumb(
        "Restore purchases failed. | Code: $code | Error: $error | Underlying: $underlyingError | Cancelled: $cancelled | Source: $source"
      )
  }
}
