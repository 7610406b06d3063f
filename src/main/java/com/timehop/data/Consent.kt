/*
 * Holds consent strings and lists in one record that kotlinx.serialization can encode by the
 * SerialName keys or, for protobuf, by field number; every field can be left out and falls back to
 * its default.
 */
package com.timehop.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Protobuf numbers don't follow declaration order (us is 2, the lists 4 and 5); keep each fixed so
 * stored data still decodes.
 */
@Serializable
@Keep
data class Consent(
    @SerialName("tcf_consent_string") @ProtoNumber(1) val tcf: String? = null,
    @SerialName("tcf_vendor_consents") @ProtoNumber(4) val vendorConsents: List<String>? = null,
    @SerialName("tcf_purpose_consents") @ProtoNumber(5) val purposeConsents: List<String>? = null,
    @SerialName("us_privacy_string") @ProtoNumber(2) val us: String? = null,
    @SerialName("has_consent_for_no_legislation") @ProtoNumber(3) val noLegislation: Boolean = false,
)
