/*
 * One share button: icon and label resources, enabled flag, save flag and test tag.
 */
package app.share.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShareOption(
  @DrawableRes val iconResId: Int,
  @StringRes val textResId: Int,
  val isEnabled: Boolean,
  val saveOption: Boolean,
  val testTag: String
)
