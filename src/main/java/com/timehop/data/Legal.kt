/*
 * Holds two privacy-law flags decoded from JSON, and a missing key decodes as false.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Legal(
    @SerialName("is_subject_to_gdpr") val isSubjectToGdpr: Boolean = false,
    @SerialName("is_subject_to_ccpa") val isSubjectToCCPA: Boolean = false
) {
    /**
     * Prints both flags by property name, for example Legal(isSubjectToGdpr=true,
     * isSubjectToCCPA=false).
     */
    override fun toString(): String {
        return "Legal(isSubjectToGdpr=$isSubjectToGdpr, isSubjectToCCPA=$isSubjectToCCPA)"
    }
}
