// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: a companion ad slot.
package l5

/** A companion ad's size, in dp. */
class c_2(@JvmField val width: Int, @JvmField val height: Int)
