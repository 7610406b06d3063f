/*
 * One share button: string resources, icon background, action to perform and test tag.
 */
package taldavel

import androidx.annotation.StringRes

data class ShareAction(
    @StringRes val text: Int,
    @StringRes val contentDescription: Int,
    val shareImageType: ShareBackground,
    val intent: ShareActionType,
    val testTag: String
)
