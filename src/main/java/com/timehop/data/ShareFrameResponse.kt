/*
 * Decodes the JSON "story_frames" array; a missing key yields an empty list.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareFrameResponse(
    @SerialName("story_frames")
    val shareFrames: List<ShareFrame> = listOf()
)
