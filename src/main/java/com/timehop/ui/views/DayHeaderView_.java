/*
 * Subclass of DayHeaderView that inflates header_day into itself once, binds the title and
 * subtitle views and then runs initViews. init_ registers the view as a listener on its own
 * notifier. onFinishInflate is called by the framework after XML inflation or by build; it
 * inflates and notifies, which leads to onViewChanged.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.timehop.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DayHeaderView_
    extends DayHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DayHeaderView_(Context context) {
        super(context);
        init_();
    }

    public DayHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DayHeaderView build(Context context) {
        DayHeaderView_ instance = new DayHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_day, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this view's own only while registering, then
        // restored, so the listener attaches here without disturbing whatever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DayHeaderView build(Context context, AttributeSet attrs) {
        DayHeaderView_ instance = new DayHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mSubtitleTextView = ((TextView) hasViews.findViewById(R.id.header_subtitle));
        mTitleTextView = ((TextView) hasViews.findViewById(R.id.header_title));
        initViews();
    }

}
