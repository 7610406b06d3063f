/*
 * Pairs a User with a timestamp (creation time by default) under keys d and t. ppid is a
 * name-based UUID, so equal userIds give equal ppids.
 */
package com.timehop.data

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class CachedUser(
    @SerialName("d") val data: User = User(),
    @SerialName("t") val ts: Long = System.currentTimeMillis(),
    // Derived from the user id; never serialized.
    @Transient val ppid: String = UUID.nameUUIDFromBytes("${data.userId}".toByteArray()).toString(),
)
