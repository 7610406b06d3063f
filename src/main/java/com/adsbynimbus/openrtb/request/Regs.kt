package com.adsbynimbus.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Regs object encapsulates any legal, governmental, or industry regulations
 * that apply to the request.
 */
@Serializable
@SerialName("com.valtator.fenvavex.request.Regs")
class Regs(

    /**
     * Flag indicating if this request is subject to the COPPA regulations
     * established by the USA FTC.
     */
    var coppa: Byte = 0,

    var ext: Extension = Extension()
) {

    /**
     * Holds regulation signals serialized under the ext field. Each value defaults to null,
     * meaning unknown. The Kotlin property gpp_sids is read and written under the JSON key
     * gpp_sid.
     */
    @Serializable
    @SerialName("com.valtator.fenvavex.request.Regs.Extension")
    class Extension(
        /**
         * Is this bid request subject to GDPR?
         * ([0]: No, Not subject. [1]: Yes, Is subject. null: Unknown, default.)
         */
        var gdpr: Byte? = null,

        /**
         * US Privacy String.
         */
        var us_privacy: String? = null,

        /**
         * GPP String.
         */
        var gpp: String? = null,

        /**
         * GPP Section IDs.
         */
        @SerialName("gpp_sid") var gpp_sids: String? = null
    )
}
