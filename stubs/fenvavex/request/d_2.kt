// Stand-in for a piece of the ad SDK (Nimbus) that the tree carries under renamed packages;
// the piece itself is not in the tree.
package fenvavex.request

/**
 * The bid request the ad server sends with a Nimbus ad unit (a class of the renamed ad SDK copy;
 * only its type is used so far).
 */
class d_2
