/*
 * Holds a suspended getGeolocation call on provider; each resume stores the result, marks label
 * and calls j_2.b again with this continuation.
 */
package geolocation

import P8.j_2
import Zf.c_2
import Zf.e_2

@e_2(c = "com.liveramp.ats.geolocation.GeolocationProvider", f = "GeolocationProvider.kt", l = [13], m = "getGeolocation\$suspendImpl")
class GeolocationContinuation(
    @JvmField val provider: j_2,
    completion: c_2?
) : c_2(completion) {

    @JvmField
    var cachedProvider: j_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit leaves the lower bits as they were, so a label of 1 becomes
        // Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return j_2.b(provider, this)
    }
}
