// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: the session its requests belong to.
package com.adsbynimbus.internal

object Session {
    /** The current session id, sent with each request. */
    @JvmField var id: String = ""
}
