/*
 * Resolves the current day key from shared preferences. A mock date takes precedence over a
 * time-skip date, which overrides the formatted start of today. mockDay and setDay write or clear
 * those two keys, and setDay clears the mock first so that the time-skip value becomes visible.
 */
package com.timehop.session

import android.content.SharedPreferences
import androidx.core.content.edit
import app.component.data.formatDate
import app.component.data.getDayStartDate

class DayManager(val preferences: SharedPreferences) {

    /**
     * ignoreTimeSkip bypasses only the time-skip key; a stored mock date still wins.
     */
    @JvmOverloads
    fun getDayHash(ignoreTimeSkip: Boolean = false): String = preferences.getString("mock_date", null)
        ?: if (ignoreTimeSkip) formatDate(getDayStartDate())
        else preferences.getString("time_skip_date", formatDate(getDayStartDate()))
            ?: formatDate(getDayStartDate())

    val isMockDate: Boolean
        get() = preferences.contains("mock_date")

    fun mockDay(day: String?) {
        if (day != null) {
            preferences.edit {
                putString("mock_date", day)
            }
        } else {
            preferences.edit {
                remove("mock_date")
            }
        }
    }

    fun setDay(day: String?) {
        mockDay(null)
        if (day != null) {
            preferences.edit {
                putString("time_skip_date", day)
            }
        } else {
            preferences.edit {
                remove("time_skip_date")
            }
        }
    }

    companion object
}
