/*
 * Serializable config grouping auth and legal settings, each defaulting to a default-constructed
 * instance.
 */
package com.timehop.data

import kotlinx.serialization.Serializable

@Serializable
data class ClientConfig(
    val auth: Auth = Auth(),
    val legal: Legal = Legal(),
)
