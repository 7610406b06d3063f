// Stand-in for a piece of the ad SDK (Nimbus) that the tree carries under renamed packages;
// the piece itself is not in the tree.
package com.valtator.request

import fenvavex.request.d_2

/** A Nimbus ad request around the bid request it sends (a class of the renamed ad SDK copy). */
class c_2(@JvmField val a: d_2) {
    /** Where the request is sent: the ad unit's asset URL. */
    @JvmField var d: String? = null

    /** The request as built, ready to send (the SDK's last builder step; nothing is added here). */
    fun a(): c_2 = this

    object a_2 {
        fun a(bidRequest: d_2): c_2 = c_2(bidRequest)
    }
}
