/*
 * A single-value audience enum whose constant is serialized under a hyphenated serial name.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Audience {
    @SerialName("twitter-archive") TorneLix,
}
