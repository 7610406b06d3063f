/*
 * Fades a ConstraintLayout overlay in and out as the view with id bottom_container moves inside a
 * CoordinatorLayout. Method a accepts only that view as the dependency. Method b turns the
 * dependency's position into the fraction slideOffset and shows or hides the child from it.
 * onLayoutChild reapplies that fraction as alpha on every layout pass. The fields slideOffset and
 * hidden carry this state from one call to the next.
 */
package com.timehop.fourdotzero.ui.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.i.h.a_2;

import com.timehop.ui.utils.Util;

import app.core.main.Ids;

/**
 * Behavior implementor to handle animating view.
 * Reveals the child as the bottom container slides up and hides it once the container is off screen.
 */
public class ShareOverlayBehavior extends CoordinatorLayout.Behavior<ConstraintLayout> {

    /**
     * Last fraction applied, starting at 0; b only reworks visibility and alpha when a new
     * fraction differs from it.
     */
    public float slideOffset;
    public boolean hidden;

    public ShareOverlayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.slideOffset = 0f;
        this.hidden = false;
    }

    @Override
    public boolean a(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        return dependency.getId() == Ids.bottom_container;
    }


    @Override
    public boolean b(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        // Fraction of the dependency's height lying above the parent's bottom edge, passed through
        // a_2.a with bounds 0 and 1; e.g. parent bottom 1000, dependency top 700, height 600 gives
        // 300 / 600 = 0.5.
        float offset = a_2.a((float) (parent.getBottom() - dependency.getTop()) / dependency.getHeight(), 0, 1);
        float bottomSheetTop = dependency.getTop();
        float slider = parent.getY() + parent.getHeight();
        // Set when the dependency's top reaches or passes the parent's y plus its height.
        hidden = bottomSheetTop >= slider;
        boolean changed = false;

        // A zero-height dependency can make the division above yield no number, and this check
        // leaves the child untouched in that case.
        if (!Float.isNaN(offset)) {
            if (offset != slideOffset) {
                slideOffset = offset;
                Util.updateLayerType(child, slideOffset);
                if (slideOffset != 0) {
                    if (child.getVisibility() != View.VISIBLE) {
                        // Only this transition to VISIBLE makes b return true.
                        changed = true;
                        child.setVisibility(View.VISIBLE);
                    }

                    if (!hidden) {
                        child.setAlpha(slideOffset);
                    }
                }

                if (slideOffset != 0 && !hidden) {
                    child.setAlpha(slideOffset);
                }
            }
            // Runs even when the fraction is unchanged, so a container resting off screen keeps
            // the overlay fully transparent and INVISIBLE.
            if (slideOffset == 0 && hidden) {
                if (child.getAlpha() != 0) {
                    child.setAlpha(0);
                }

                if (child.getVisibility() != View.INVISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
        return changed;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ConstraintLayout child, int layoutDirection) {
        // Reapplies the stored fraction before handing the child to parent.d, so a relayout does
        // not reset the fade.
        child.setAlpha(slideOffset);
        parent.d(child, layoutDirection);
        return true;
    }
}
