package views

import android.view.View
import kotlin.math.max

/**
 * Keeps a banner's parent the banner's height: when an adaptive banner changes height after it
 * loads, its parent is laid out again, at least [minHeight] pixels high.
 */
class AdViewLayoutListener(private val adView: View, private val minHeight: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (bottom - top == oldBottom - oldTop) return
        (adView.parent as? View)?.apply {
            minimumHeight = max(minHeight, bottom - top)
            requestLayout()
        }
    }
}
