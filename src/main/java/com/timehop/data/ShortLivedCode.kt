/*
 * Holds a code and expiry, decoded with DateSerializer; absent expiry becomes Date(0).
 */
package com.timehop.data

import serializers.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class ShortLivedCode(
    val code: String = "",
    @Serializable(with = DateSerializer::class)
    val expires: Date = Date(0),
)
