package com.timehop.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Proto schema for the stored event counters and alert timestamps.
 */
@Serializable
data class Events(
    @ProtoNumber(1) val lastOpenTime: Long = 0,
    @ProtoNumber(2) val lastRatingTime: Long = 0,
    @ProtoNumber(3) val significantEventCount: Int = 0,
    @ProtoNumber(4) val oneSecondAlerts: List<Long> = emptyList(),
    @ProtoNumber(5) val tenSecondAlerts: List<Long> = emptyList()
)
