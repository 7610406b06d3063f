/*
 * Ad networks that an ad unit's platform string can name, matched by platformName.
 */
package com.timehop.advertising

enum class AdPlatform(val platformName: String) {
  GAM("gam"),
  AppLovin("app_lovin"),
  Vungle("vungle"),
  Nimbus("nimbus");

  companion object {
    /**
     * Null or unmatched strings give false.
     */
    fun isValidAddType(type: String?) = type in entries.map { it.platformName }
  }
}
