/*
 * Watches a RecyclerView's touches while the current ad card is a proper ad. Presses in the banner
 * area go to AdReport, and its pending press job is cancelled when the finger lifts or the gesture
 * is cancelled.
 */
package advertising

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import androidx.recyclerview.widget.RecyclerView
import com.timehop.R
import com.timehop.advertising.AdViewModel
import com.timehop.advertising.isProperAd
import com.timehop.data.User

internal class AdTouchListener(
        private val adViewModel: AdViewModel,
        private val user: User,
        private val adReport: AdReport
) : RecyclerView.SimpleOnItemTouchListener() {

  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    val ad = adViewModel.getCurrentCard()
    if (ad != null && ad.isProperAd) {
      when (e.action) {
        ACTION_DOWN -> {
          val context = rv.context
          // Only touches on the banner area count.
          if (e.y > context.resources.getDimensionPixelSize(R.dimen.banner_size)) {
            return false
          }
          adReport.onTouchDown(rv, ad, user, true)
        }
        ACTION_UP, ACTION_CANCEL -> {
          // On up or cancel, any pending press job is stopped and cleared, so later events find
          // nothing to cancel.
          val job = adReport.pressJob
          if (job != null) {
            job.cancel(null)
            adReport.pressJob = null
          }
        }
      }
    }
    // Every path returns false, so touches are only observed and still reach children and
    // scrolling.
    return false
  }
}
