/*
 * Shows long-duration snackbars with the hop_rubber_duck action colour, either on a
 * TimehopActivity's content view or on any given view. The static methods run the work through
 * runOnUiThread when the view's context is an Activity, and inline otherwise. A null view shows
 * nothing. The instance methods resolve a string resource or take text directly, then pass the
 * activity's content view to the static path.
 */
package com.timehop.utilities;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.timehop.R;
import com.timehop.ui.activity.base.TimehopActivity;

public class Snacker {

    private final TimehopActivity activity;

    public Snacker(TimehopActivity activity) {
        this.activity = activity;
    }

    public void snack(@StringRes int string) {
        snack(activity.getResources().getString(string));
    }

    public void snack(String content) {
        snack(activity.getContentView(), content);
    }

    public static void snack(View view, String content) {
        if (view != null) {
            Runnable runnable = () -> make(view, content).show();
            // If the context is not an Activity (for example a wrapped context), the snackbar is
            // built and shown on the caller's thread.
            if(view.getContext() instanceof Activity) {
                Activity activity = (Activity) view.getContext();
                activity.runOnUiThread(runnable);
            } else {
                runnable.run();
            }
        }
    }

    public static void snack(View view, String content, View.OnClickListener retryAction) {
        if (view != null) {
            // The action label is the fixed text "Retry", and tapping it runs retryAction.
            Runnable runnable = () -> make(view, content).setAction("Retry", retryAction).show();
            if(view.getContext() instanceof Activity) {
                Activity activity = (Activity) view.getContext();
                activity.runOnUiThread(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Every snackbar uses LENGTH_LONG.
     */
    private static Snackbar make(View view, String content) {
        return Snackbar.make(view, content, Snackbar.LENGTH_LONG)
                .setActionTextColor(view.getContext().getResources().getColor(R.color.hop_rubber_duck));
    }

}
