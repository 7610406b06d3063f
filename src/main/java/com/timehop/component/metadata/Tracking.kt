package com.timehop.component.metadata

import androidx.collection.SparseArrayCompat

/** Analytics type of a memory and its tracker URLs by event. */
data class Tracking(
    @JvmField val type: String,
    @JvmField val trackers: SparseArrayCompat<List<String>>? = null,
)
