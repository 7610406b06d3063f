package navigation

import android.net.Uri

/** A screen the settings steps ask their host to open. */
sealed class NavigationEvent {
    /** A browser tab at uri, sent with the session's headers. */
    data class OpenUri(val uri: Uri, val headers: Map<String, String>) : NavigationEvent()
}
