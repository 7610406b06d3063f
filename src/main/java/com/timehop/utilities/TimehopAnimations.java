/*
 * Crossfades two views using the system medium animation duration. The incoming view animates
 * alpha to 1 and becomes VISIBLE when its animation starts. The outgoing view animates alpha to 0
 * and becomes GONE when its animation ends. If either view is null, crossfade does nothing.
 */
package com.timehop.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class TimehopAnimations {

    public static void crossfade(View in, View out) {
        if (in != null && out != null) {
            int duration = in.getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime);

            // Clears any Animation set on each view before the property animations start.
            in.clearAnimation();
            out.clearAnimation();

            fadeIn(in, duration);
            fadeOut(out, duration);
        }
    }

    private static void fadeOut(final View view, int duration) {
        if(view != null) {
            view.animate().alpha(0)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // GONE is set only once the fade ends, so the view stays laid out and
                            // visible while it fades.
                            view.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    public static void fadeIn(final View view, int duration) {
        if(view != null) {
            view.animate().alpha(1)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Alpha is set to 0 and the view made VISIBLE only when the animation
                            // starts, so a GONE view takes no space before then.
                            view.setAlpha(0);
                            view.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        }
    }

}
