/*
 * Rebuilds the Photos content source so its one account reflects the device's media permission. It
 * uses the sources fetched from the server, or the given list when the response body is null. Only
 * the Photos entry is replaced, by a copy carrying a single account with a status, two messages
 * and a list of actions. Every other source passes through unchanged.
 */
package content.sourcerepo

import androidx.core.content.ContextCompat
import app.component.data.getCombinedPermission
import com.timehop.core.R
import com.timehop.data.Account
import com.timehop.data.AccountAction
import com.timehop.data.AccountState
import com.timehop.data.ContentSource
import com.timehop.data.MediaPermission
import com.timehop.data.Source

internal suspend fun ConnectionRepository.applyPhotosAccountState(
    contentSources: List<ContentSource>
) : List<ContentSource> {
    // The server list wins, and the parameter is only the fallback when the body is null. The
    // local name shadows the parameter, so the rest of the function sees one list.
    val contentSources: List<ContentSource> = timehopService.contentSources().body() ?: contentSources
    return contentSources.map { contentSource ->
        if (contentSource.source == Source.Photos) {
            // Status starts as Ok with no messages. Only the None and Limited cases below change
            // it, so any other permission leaves the account Ok with null messages.
            var status = AccountState.Status.Ok
            var accountStateMessage: String? = null
            var contentSourceButtonMessage: String? = null

            when (getCombinedPermission(context)) {
                // With no media access the account is in Error, showing the gallery error text and
                // a fix button label.
                MediaPermission.None -> {
                    status = AccountState.Status.Error
                    accountStateMessage =
                        ContextCompat.getString(context, R.string.source_content_gallery_error)
                    contentSourceButtonMessage =
                        ContextCompat.getString(context, R.string.source_content_fix)
                }
                // Partial access is a Warning rather than an Error, and the button label asks to
                // reconnect.
                MediaPermission.Limited -> {
                    status = AccountState.Status.Warning
                    accountStateMessage =
                        ContextCompat.getString(context, R.string.source_content_gallery_warning)
                    contentSourceButtonMessage =
                        ContextCompat.getString(context, R.string.source_content_reconnect)
                }
                else -> {}
            }

            // Actions follow the status and the connected flag. For example, Limited permission on
            // a connected source gives [AuthReconnect, AuthDisconnect], while Ok on an unconnected
            // source gives an empty list.
            val accountActions = buildList<AccountAction> {
                if (status == AccountState.Status.Warning ||
                    status == AccountState.Status.Error
                ) {
                    add(
                        AccountAction(
                            AccountAction.Type.AuthReconnect,
                            context.getString(R.string.reconnect)
                        )
                    )
                }

                if (contentSource.connected) {
                    add(
                        AccountAction(
                            AccountAction.Type.AuthDisconnect,
                            context.getString(R.string.disconnect)
                        )
                    )
                }
            }

            // The account is rebuilt from the source's own name and display name, with false as
            // its third argument. It is passed to ContentSource.withAccounts as the one-item
            // account list for this source.
            ContentSource.withAccounts(
                contentSource,
                listOf(
                    Account(
                        contentSource.source,
                        contentSource.displayName,
                        false,
                        state = AccountState(
                            status,
                            accountStateMessage,
                            contentSourceButtonMessage,
                            accountActions
                        )
                    )
                )
            )
        } else {
            contentSource
        }
    }
}
