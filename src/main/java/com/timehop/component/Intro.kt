/*
 * An "intro" component that sorts before every other component kind and ties with other intros.
 */
package com.timehop.component

data class Intro(
    val title: String = "",
    val subtitle: String,
) : Component {
    override fun type(): String = "intro"

    override fun compareTo(other: Component): Int = when (other) {
        is Intro -> 0
        else -> -1
    }
}
