/*
 * Closed set of actions a share button can trigger. Two variants carry data: a visual component or
 * an Android context.
 */
package taldavel

import android.content.Context
import visualcomponent.VisualComponent

sealed interface ShareActionType {
    data object Save : ShareActionType
    data class UpdateVisualComponent(val item: VisualComponent?) : ShareActionType
    data object ThenAndNow : ShareActionType
    data class Default(val context: Context) : ShareActionType
    data object Share : ShareActionType
}
