@file:JvmName("ThemeColors")

package ui

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The colour the context's theme gives the attribute. */
fun Context.resolveThemeColor(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
