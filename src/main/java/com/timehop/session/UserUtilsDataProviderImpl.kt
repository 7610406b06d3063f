/*
 * Defines DataStore keys at file level, three integer counters and one string badge, so every
 * reader and writer shares the same key names.
 */
package com.timehop.session

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

val STREAK_COUNTER = intPreferencesKey("streak_counter")
val MEMORIES_COUNTER = intPreferencesKey("memories_counter")

val STREAK_COMPLETED_COUNTER = intPreferencesKey("streak_completed_counter")
val USER_BADGE = stringPreferencesKey("user_badge")
