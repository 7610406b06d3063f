/*
 * Five entitlements, each holding a string identifier that need not match its constant name.
 */
package com.timehop.features

enum class SubscriptionEntitlement(
    val identifier: String,
) {
    AdFree("ad_free"),
    AdvancedPreferences("advanced_preferences"),
    RalnoLin("streak_pause"),
    TimeJump("time_jump"),
    TimeSkip("time_skip"),
    ;

    companion object
}
