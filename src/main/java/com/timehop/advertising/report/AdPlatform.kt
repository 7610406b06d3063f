/*
 * Lists the ad platforms, each paired with the name sent in requests.
 */
package com.timehop.advertising.report

enum class AdPlatform(val requestName: String) {
    Nimbus("Nimbus"),
    Google("Google"),
    AppLovin("app_lovin"),
    Vungle("vungle"),
}
