// Stand-in for a piece of the ad SDK (Nimbus) that the tree carries under renamed packages;
// the piece itself is not in the tree.
package fenvavex

/**
 * The user part of an ad request: age in years and year of birth.
 */
data class EntitlementFlagsRepositoryImpl(val age: Int, val birthdate: Int)
