package com.timehop.component

/** A group of memories, such as a year, placed by its start time. */
interface Container : Component {
    fun items(): List<Content>
    fun getTimestamp(): Long

    override fun compareTo(other: Component): Int = when (other) {
        is Intro -> 1
        is Outro -> -1
        is Container -> getTimestamp().compareTo(other.getTimestamp())
        else -> getTimestamp().compareTo(other.metadata()?.createdAt?.time ?: 0L)
    }

    /** Newest first, for users who reverse the timeline. */
    fun compareToReversed(other: Component): Int = when (other) {
        is Container -> other.getTimestamp().compareTo(getTimestamp())
        else -> compareTo(other)
    }
}
