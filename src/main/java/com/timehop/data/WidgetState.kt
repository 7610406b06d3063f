/*
 * Models the widget's states as a protobuf-serializable sealed hierarchy: daily memories,
 * post-open streak, not logged in, or error. Every variant carries stateRefreshId under field
 * number 10, with a default value.
 */
package com.timehop.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
sealed class WidgetState {
    @Serializable
    data class Daily(
        @ProtoNumber(101)
        val memoryCount: Int,
        @ProtoNumber(102)
        val backgroundImage: String,
        @ProtoNumber(103)
        val dayHash: String,

        @ProtoNumber(10)
        val stateRefreshId: String = "",
    ) : WidgetState()

    /**
     * PostOpen numbers its fields 1 to 3, unlike Daily's 101 to 103, and only PostOpen allows a
     * null background image.
     */
    @Serializable
    data class PostOpen(
        @ProtoNumber(1)
        val streakCount: Int,
        @ProtoNumber(2)
        val backgroundImage: String?,
        @ProtoNumber(3)
        val dayHash: String,

        @ProtoNumber(10)
        val stateRefreshId: String = "",
    ) : WidgetState()

    @Serializable
    data class NotLoggedIn(
        @ProtoNumber(10)
        val stateRefreshId: String = "",
    ) : WidgetState()

    @Serializable
    data class Error(
        @ProtoNumber(10)
        val stateRefreshId: String = "",
    ) : WidgetState()
}
