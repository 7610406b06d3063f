// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: a companion ad slot.
package com.adsbynimbus.render

/** A companion ad's size, in dp. */
class CompanionAd(@JvmField val width: Int, @JvmField val height: Int)
