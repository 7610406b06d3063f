package com.liveramp.ats

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import pg.g_2

/**
 * Only onStart and onStop do anything; every other lifecycle callback is left empty.
 */
class LRBackgroundObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        // Only touches the SDK object; no further work is done here.
        g_2.a
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only touches the SDK object; no further work is done here.
        g_2.a
    }
}
