package common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps view clear of the keyboard where the system doesn't (below Android R): on each layout, the
 * part of the window the keyboard covers becomes the view's bottom padding.
 */
class KeyboardObserver(val view: View, private val activity: Activity) {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect().also { activity.window.decorView.getWindowVisibleDisplayFrame(it) }
        val covered = (view.rootView.height - visible.bottom).coerceAtLeast(0)
        if (view.paddingBottom != covered) view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, covered)
    }
}
