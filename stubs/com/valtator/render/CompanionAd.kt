// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: a companion ad slot.
package com.valtator.render

/** A companion ad's size, in dp. */
class CompanionAd(@JvmField val width: Int, @JvmField val height: Int)
