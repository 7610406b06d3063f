/*
 * Two paywall versions, each carrying a snake_case string id.
 */
package com.timehop.features

enum class PaywallVersion(
    val id: String,
) {
    SpaceCents("space_cents"),
    SpaceDollars("space_dollars"),
    ;

    companion object
}
