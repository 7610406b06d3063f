package com.timehop.settings.viewmodels.data

import com.timehop.settings.R

/** The day's order of memories: the user's reverse-timeline flag and its label. */
enum class DayOrderType(val flag: Boolean, val stringResId: Int) {
    OldToNew(false, R.string.day_order_old_to_new),
    NewToOld(true, R.string.day_order_new_to_old),
}
