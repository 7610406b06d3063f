/*
 * Wraps a single Audience in a class kotlinx.serialization can encode.
 */
package com.timehop.data

import kotlinx.serialization.Serializable

@Serializable
class CodeRequest(
    val audience: Audience,
)
