package com.timehop.data

import com.timehop.api.DayService
import com.timehop.component.Content
import com.timehop.session.DayManager
import io.reactivex.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The day's memories on the server: a hidden memory is left out of the day's later loads. */
class ContentRepository(private val dayService: DayService, private val dayManager: DayManager) {

    /** Hides the memory, named by its source and source id, from the day on screen. */
    fun hide(content: Content): Completable {
        val metadata = content.metadata ?: return Completable.error(IllegalArgumentException("No memory to hide"))
        val body = JSONObject().put("source", metadata.source.toString()).put("source_id", metadata.sourceId)
        return dayService.hideMemory(dayManager.getDayHash(), body.toString().toRequestBody("application/json".toMediaType()))
    }
}
