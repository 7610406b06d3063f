/*
 * Outro card that logs the issue-complete event once per instance the first time it is on screen.
 * Each time it is shown it also moves the shared state to 1, or to 4 if it is already 1 or more. A
 * click resets the state to 0 and launches the time-travel features.
 */
package com.timehop.component

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.timehop.analytics.Analytics
import com.timehop.analytics.Events
import com.timehop.fourdotzero.R
import i9.TimeTravelFeatures

class YesterdayOutroCard(
    outro: Component,
    val timeTravelFeatures: TimeTravelFeatures,
) : Card(R.layout.component_yesterday_outro, outro), View.OnClickListener {

    @JvmField
    val state = MutableLiveData<Int>()

    @JvmField
    var hasLoggedEndEvent = false

    override fun setIsOnScreen(isOnScreen: Boolean) {
        state.takeIf { isOnScreen }?.let {
            if (!hasLoggedEndEvent) {
                Analytics.logEvent(Events.ISSUE_COMPLETE, null)
                hasLoggedEndEvent = true
            }
            // The first showing gives 1 and later showings give 4, until a click sets it back to
            // 0.
            it.postValue(if ((it.value ?: 0) >= 1) 4 else 1)
        }
    }

    override fun onClick(v: View) {
        state.value = 0
        timeTravelFeatures.launch(v.context)
    }
}
