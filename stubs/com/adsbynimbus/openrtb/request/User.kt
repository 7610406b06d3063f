// Stand-in for a piece of the ad SDK (Nimbus) that the tree lacks.
package com.adsbynimbus.openrtb.request

/**
 * The user part of an ad request: age in years and year of birth.
 */
data class User(val age: Int, val birthdate: Int)
