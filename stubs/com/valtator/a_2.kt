// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: the ad manager the app requests ads through.
package com.valtator

/**
 * The ad manager. Its own publisher key ([c]) and API key ([b]) stay null here, so the ones the
 * SDK was started with ([i5.j_2]) serve.
 */
class a_2 {
    @JvmField var c: String? = null
    @JvmField var b: String? = null
}
