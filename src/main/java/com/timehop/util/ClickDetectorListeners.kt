package com.timehop.util

import android.view.GestureDetector
import android.view.MotionEvent

object ClickDetectorListeners {
    /** Answers single taps only, so a gesture detector tells a tap from a scroll or a fling. */
    @JvmField
    val TAP_LISTENER = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent) = true
    }
}
