package com.timehop.analytics

import android.os.Bundle

/*
This interface limits the methods needed to track card actions and consumer actions
(ex: sharing a card).
 */
interface ActionTracker {
    fun fireVideoCompleteEvent()

    /**
     * Implementations may add entries to eventData before it is logged.
     */
    fun contentShared(message: String, eventData: Bundle)
}
