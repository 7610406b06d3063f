/*
 * Suspends for 500 ms, then finishes the activity if one is given.
 */
package com.timehop.paywall

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun FinishActivityEffect(activity: Activity?) {
    delay(500)
    activity?.finish()
}
