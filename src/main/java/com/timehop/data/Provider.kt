/*
 * Provider values: Facebook and PhoneNumber read snake_case JSON names, and Unknown reads its own
 * name.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Provider {
    Unknown,
    @SerialName("facebook")
    Facebook,
    @SerialName("phone_number")
    PhoneNumber,
}
