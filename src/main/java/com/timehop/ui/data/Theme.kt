package com.timehop.ui.data

import androidx.appcompat.app.AppCompatDelegate

/**
 * Our themes
 *
 * @property config AppCompatDelegate's theme settings directly map integer values
 * @see androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_*
 */
enum class Theme(val config: Int) {
    /**
     * SystemDefault follows the device night setting instead of forcing light or dark.
     */
    SystemDefault(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    Light(AppCompatDelegate.MODE_NIGHT_NO),
    Dark(AppCompatDelegate.MODE_NIGHT_YES)
}
