/*
 * Two streak states, Paused and Resumed, with no attached data.
 */
package com.timehop.features

enum class StreakState {
    Paused,
    Resumed,
}
