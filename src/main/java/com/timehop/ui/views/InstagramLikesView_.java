/*
 * Subclass of InstagramLikesView that fills mPadding from padding_medium and calls init after the
 * base constructor has set the text. No layout is inflated. onFinishInflate, reached through build
 * or the framework, notifies the view's own notifier only on its first call.
 */
package com.timehop.ui.views;

import android.content.Context;

import com.timehop.R;
import com.timehop.data.model.instagram.InstagramLikes;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstagramLikesView_
    extends InstagramLikesView
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InstagramLikesView_(Context context, InstagramLikes mLikes) {
        super(context, mLikes);
        init_();
    }

    public static InstagramLikesView build(Context context, InstagramLikes mLikes) {
        InstagramLikesView_ instance = new InstagramLikesView_(context, mLikes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // AndroidAnnotations 3's HasViews.findViewById clashes with the framework's generic
            // View.findViewById, so the view is handed on as a HasViews lambda.
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is replaced during setup and restored afterwards, leaving
        // any enclosing notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // mPadding is still 0 while the base constructor runs, so padding takes effect only
        // through the init call that follows.
        mPadding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
        init();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

}
