package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents an identity provider.
 */
@Serializable
class IdentityProvider(
    @SerialName("name") val provider: Provider = Provider.Unknown,
    @SerialName("display_name") val displayName: String = "",
    @SerialName("identity") val identity: Identity? = null,
)
