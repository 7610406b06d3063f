/*
 * Serializable auth settings holding one test_tag string, which is empty by default.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Auth(
    @SerialName("test_tag") val testTag: String = "",
)
