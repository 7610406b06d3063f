/*
 * Resume-streak reply with text and a count; both keys are required because neither has a default.
 */
package com.timehop.data

import kotlinx.serialization.Serializable

@Serializable
data class ResumeStreakResponse(
    val text: String,
    val count: Long,
)
