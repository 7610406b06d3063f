package com.timehop.ui.banner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.timehop.R
import com.timehop.data.AccountState

/** How a content source's account stands, as a pill shows it: its colour, icon and word. */
enum class ContentSourceState(val color: Int, @DrawableRes val iconResId: Int, @StringRes val textResId: Int) {
    Warning(0xFFFFA000.toInt(), R.drawable.ic_source_warning, R.string.source_state_warning),
    Error(0xFFE53935.toInt(), R.drawable.ic_source_error, R.string.source_state_error);

    companion object {
        /** Only an account in trouble gets a state; one that is fine gets none. */
        @JvmStatic
        fun fromStatus(status: AccountState.Status?): ContentSourceState? = when (status) {
            AccountState.Status.Warning -> Warning
            AccountState.Status.Error -> Error
            else -> null
        }
    }
}
