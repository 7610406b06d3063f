/*
 * Three flux modes, each carrying its lowercase name as a header string.
 */
package com.timehop.features

enum class FluxMode(
    val header: String,
) {
    TimeHop("timehop"),
    TimeSkip("timeskip"),
    TimeJump("timejump"),
}
