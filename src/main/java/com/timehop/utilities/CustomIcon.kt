package com.timehop.utilities

/**
 * The launcher icons the user can choose. Each is an activity-alias of the day screen named by
 * packageIconId under the app package; AppIconManagerImpl keeps only the chosen one enabled.
 * Stored by ordinal, so entries keep their order.
 */
enum class CustomIcon(val packageIconId: String) {
    Abe("AbeIcon")
}
