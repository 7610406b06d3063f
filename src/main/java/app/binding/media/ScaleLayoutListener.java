/*
 * Scales a view and shifts a second view once, on the first layout change after the listener is
 * attached. The scale is set between the view's fit-inside scale relative to sourceView and 1, and
 * the shift is set between a centering offset and zero.
 */
package app.binding.media;

import android.view.View;

public final class ScaleLayoutListener implements View.OnLayoutChangeListener {
    public final View sourceView;
    public final float scale;
    public final View targetView;

    public ScaleLayoutListener(View sourceView, float scale, View targetView) {
        this.sourceView = sourceView;
        this.scale = scale;
        this.targetView = targetView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View activeView = sourceView;
        float scaleX = (float) activeView.getWidth() / v.getWidth();
        float min = Math.min(scaleX, (float) activeView.getHeight() / v.getHeight());
        // scale 0 gives the full fit ratio and 1 gives no scaling; a source of 200x300 over a
        // 100x100 view gives ratio 2, and scale 0.5 gives 2 - 1*0.5 = 1.5.
        float scaleFactor = min - (min - 1.0f) * scale;
        int innerHeight = activeView.getHeight() - activeView.getPaddingTop() - activeView.getPaddingBottom();
        // The offset that would move targetView to the middle of sourceView's padded height,
        // applied in proportion to 1 - scale.
        float height = (innerHeight - (targetView.getHeight() - (targetView.getPaddingBottom() - targetView.getPaddingTop()))) / 2.0f - targetView.getTop();
        targetView.setTranslationY((1.0f - scale) * height);
        v.setScaleX(scaleFactor);
        v.setScaleY(scaleFactor);
        // Removing itself here makes the scaling and shift happen once.
        v.removeOnLayoutChangeListener(this);
    }
}
