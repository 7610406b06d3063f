// Stand-in for a piece of the ad SDK (Nimbus) that the tree carries under renamed packages;
// the piece itself is not in the tree.
package com.valtator.request

import fenvavex.request.d_2

/** A Nimbus ad request around the bid request it sends (a class of the renamed ad SDK copy). */
class c_2(@JvmField val a: d_2) {
    object a_2 {
        fun a(bidRequest: d_2): c_2 = c_2(bidRequest)
    }
}
