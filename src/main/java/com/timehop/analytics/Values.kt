/*
 * Holds string values for analytics parameters, such as user types and share formats, reached from
 * Kotlin and Java as Values.NAME through the interface companion object, as with Keys.
 */
package com.timehop.analytics

interface Values {
    companion object {
        const val DAY_LOAD = "day_load"
        const val LOCAL_LOAD = "local_load"
        const val ADS_LOAD = "ads_load"
        const val SUCCESS = "success"
        const val USER_ONBOARDING = "onboarding"

        const val USER_TYPE_NEW = "new"
        const val USER_TYPE_RETURNING = "returning"
        const val USER_TYPE_ADMIN = "admin"
        // Share parameter values
        const val SHARE_FULL = "full"
        const val SHARE_THEN_NOW = "then_now"
        const val SHARE_SQUARE = "square"
        const val FRAME_TYPE_NONE = "none"
    }
}
