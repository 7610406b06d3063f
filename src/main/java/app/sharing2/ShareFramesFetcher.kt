/*
 * Fetches the share frames for a sharing id, sending the current FluxModeProvider value's header.
 * It emits the list only when the response succeeds and has frames; a failed response is only
 * logged.
 */
package app.sharing2

import androidx.lifecycle.LiveDataScope
import com.timehop.data.ShareFrame
import timber.log.Timber

suspend fun LiveDataScope<List<ShareFrame>>.emitShareFrames(shareRepoDeps: ShareRepoDeps, sharingId: String) {
    val eventValue = shareRepoDeps.fluxModeProvider.current()
    val response = shareRepoDeps.service.shareFrames(sharingId, eventValue.header)
    if (response.isSuccessful) {
        response.body()?.shareFrames?.let { emit(it) }
    } else {
        Timber.w("Error obtaining story frames")
    }
}
