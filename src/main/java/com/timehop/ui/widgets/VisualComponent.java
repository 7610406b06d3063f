/*
 * Contract for a component that exposes a base scale and a base Y translation, can be told to
 * ignore transformations, and reports size changes to a listener.
 */
package com.timehop.ui.widgets;

public interface VisualComponent {
    void setIgnoreTransformation(boolean ignoreTransformation);

    float getBaseScale();

    void setSizeChangeListener(SizeChangeListener listener);

    float getBaseTranslationY();

    public interface SizeChangeListener {
        public void onSizeChanged(int width, int height);
    }
}
