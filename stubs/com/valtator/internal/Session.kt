// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: the session its requests belong to.
package com.valtator.internal

object Session {
    /** The current session id, sent with each request. */
    @JvmField var id: String = ""
}
