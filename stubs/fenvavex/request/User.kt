// Stand-in for a piece of the ad SDK (Nimbus) that the tree carries under renamed packages;
// the piece itself is not in the tree.
package fenvavex.request

/**
 * The user part of an ad request: age in years and year of birth.
 */
data class User(val age: Int, val birthdate: Int)
