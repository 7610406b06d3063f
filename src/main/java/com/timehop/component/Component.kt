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
}
