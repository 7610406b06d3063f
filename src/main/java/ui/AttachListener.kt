package ui

import android.view.View

/** Runs [onDetach] once, when this view leaves its window (an ad it holds is then let go). */
fun View.addAttachListener(onDetach: () -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            onDetach()
        }
    })
}
