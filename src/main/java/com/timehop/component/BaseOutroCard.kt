/*
 * An outro card that, each time it comes on screen, logs issue completion once per instance and
 * advances a state value for observers.
 */
package com.timehop.component

import androidx.lifecycle.MutableLiveData
import com.timehop.analytics.Analytics
import com.timehop.analytics.Events

abstract class BaseOutroCard(layoutId: Int, outro: Component) : Card(layoutId, outro) {

    @JvmField
    var hasLoggedEndEvent = false

    @JvmField
    val state: MutableLiveData<Int> = MutableLiveData()

    override fun setIsOnScreen(isOnScreen: Boolean) {
        state.takeIf { isOnScreen }?.let {
            if (!hasLoggedEndEvent) {
                Analytics.logEvent(Events.ISSUE_COMPLETE, null)
                hasLoggedEndEvent = true
            }
            val current = it.value ?: 0
            // An unset value counts as 0, so the first showing posts 1 and every later one posts
            // 4.
            it.postValue(if (current >= 1) 4 else 1)
        }
    }
}
