package advertising

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewConfiguration
import com.timehop.advertising.report.AdReportData
import com.timehop.api.AdReportService
import com.timehop.component.Card
import com.timehop.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Reports an ad to the ad report service: its markup, with the network, auction, placement,
 * platform and unit it came from, and the user who reported it.
 */
internal class AdReport(private val service: AdReportService, private val scope: CoroutineScope) {

    /** A press waiting to be held long enough; releasing the finger cancels it. */
    var pressJob: Job? = null

    /**
     * A touch went down on [ad]. With [longPress] the report goes once the press is held for the
     * long-press time; without, at once. Cards that are no ad report nothing.
     */
    fun onTouchDown(view: View, ad: Card, user: User, longPress: Boolean) {
        val data = ad as? AdReportData ?: return
        pressJob?.cancel()
        pressJob = scope.launch {
            if (longPress) delay(ViewConfiguration.getLongPressTimeout().toLong())
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // The report is sent apart, so that lifting the finger now does not cancel it.
            scope.launch { report(data, user) }
        }
    }

    private suspend fun report(data: AdReportData, user: User) {
        runCatching {
            service.reportAd(
                data.markup.toRequestBody("text/html".toMediaType()), data.network, data.auctionId,
                user.userId.toString(), data.adPlacement, data.adPlatform, data.adIdentifier,
            )
        }.onFailure { Timber.w(it, "Ad report not sent") }
    }
}
