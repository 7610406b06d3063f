/*
 * Two purchase process states, None and ReloadDayFinished, carrying no data.
 */
package com.timehop.features

enum class PurchaseProcessState {
    None,
    ReloadDayFinished,
}
