package com.timehop.component.metadata

/** What tapping a memory does: share it, or a button that opens a link. */
interface Action {
    fun type(): String?

    data class Button(
        val type: String?,
        val webviewUrl: String?,
        val text: String?,
        val backgroundColor: Int,
        val textColor: Int,
    ) : Action {
        override fun type(): String? = type
    }
}
