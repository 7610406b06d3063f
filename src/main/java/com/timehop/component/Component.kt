package com.timehop.component

import com.timehop.component.metadata.Action
import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.Metadata
import com.timehop.component.metadata.Tracking

/** One entry of a day: the server sends each as a type tag and its payload. */
interface Component : Comparable<Component> {
    fun type(): String
    fun metadata(): Metadata? = null
    fun action(): Action? = null
    fun analytics(): Tracking? = null
    fun actor(): Actor? = null
    fun isAd(): Boolean = false
    fun hidesGradient(): Boolean = false

    /** The intro goes first and the outro last; everything between runs by creation time. */
    override fun compareTo(other: Component): Int = when {
        (this is Intro) != (other is Intro) -> if (this is Intro) -1 else 1
        (this is Outro) != (other is Outro) -> if (this is Outro) 1 else -1
        else -> (metadata()?.createdAt?.time ?: 0L).compareTo(other.metadata()?.createdAt?.time ?: 0L)
    }

    /** A component shown as a picture. */
    interface Photo : Component {
        fun url(): String
        fun caption(): String?
    }

    /** A component that plays. */
    interface Video : Component {
        fun url(): String
        fun caption(): String?
    }
}
