/*
 * A LinearLayout that acts as a nested-scroll parent so it can slide up as a child list scrolls.
 * When a child scroll leaves upward movement unconsumed, tracking starts. Each following
 * pre-scroll then lowers the top margin by the running offset, clamped at minus the action bar
 * height, and takes all vertical movement. It also serves as the list's scroll listener: when
 * scrolling goes idle, tracking stops and the animation helper runs. setAnimationHelper must be
 * called before the first idle event.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.timehop.ui.fragment.ConversationDetailFragment;
import com.timehop.ui.utils.DisplayUtils;

public class ConversationScrollParent extends LinearLayout implements AbsListView.OnScrollListener {

    private ConversationDetailFragment.AnimationHelper animationHelper;
    /**
     * This holds the offset applied on the previous pre-scroll and is reset to 0 when tracking
     * starts.
     */
    private int lastScrollOffset;
    private boolean scrollActive;

    public ConversationScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationHelper(ConversationDetailFragment.AnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A negative unconsumed dy means the child could not scroll further upward. That starts
        // tracking from a zero offset.
        if (dyUnconsumed < 0) {
            scrollActive = true;
            lastScrollOffset = 0;
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (scrollActive) {
            // Offsets build on each other. With dy 10 twice, the margin first drops by 10 and then
            // by 20, 30 in total. Only the lower bound, minus the action bar height, is enforced.
            int scrollOffset = dy + lastScrollOffset;
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();

            layoutParams.topMargin -= scrollOffset;
            lastScrollOffset = scrollOffset;
            int maxMargin = DisplayUtils.getActionBarHeight(getResources());
            layoutParams.topMargin = Math.max(layoutParams.topMargin, -maxMargin);
            setLayoutParams(layoutParams);
            // The whole vertical delta is reported as consumed, so the child does not scroll while
            // tracking is active.
            consumed[1] = dy;
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle ends tracking. animationHelper must already be set, since it is called without a
        // check.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrollActive = false;
            animationHelper.animate();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }

}
