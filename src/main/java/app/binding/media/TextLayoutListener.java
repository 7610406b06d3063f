/*
 * Waits for a TextView to get a text area with positive width and height, then emits that area
 * once as a Rect at the origin. Layout passes that leave either side zero or negative are ignored,
 * and the listener stays attached.
 */
package app.binding.media;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import emitter.DeferredSingle;

public final class TextLayoutListener implements View.OnLayoutChangeListener {
    public final TextView textView;
    public final DeferredSingle.Emitter callback;

    public TextLayoutListener(TextView textView, DeferredSingle.Emitter callback) {
        this.textView = textView;
        this.callback = callback;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView textView = this.textView;
        int totalViewWidth = (textView.getWidth() - textView.getTotalPaddingLeft()) - textView.getTotalPaddingRight();
        int totalViewHeight = (textView.getHeight() - textView.getCompoundPaddingTop()) - textView.getCompoundPaddingBottom();
        if (totalViewWidth <= 0 || totalViewHeight <= 0) {
            return;
        }
        // The listener is removed before emitting, so the emitter receives at most one result.
        v.removeOnLayoutChangeListener(this);
        callback.onSuccess(new Rect(0, 0, totalViewWidth, totalViewHeight));
    }
}
