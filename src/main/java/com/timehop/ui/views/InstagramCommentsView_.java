/*
 * Subclass of InstagramCommentsView that resolves padding_medium into mPadding and calls init
 * right after the base constructor has added the comment rows. No layout is inflated.
 * onFinishInflate, reached through build or the framework, notifies the view's own notifier once,
 * guarded by alreadyInflated_.
 */
package com.timehop.ui.views;

import android.content.Context;

import com.timehop.R;
import com.timehop.data.model.instagram.InstagramComments;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstagramCommentsView_
    extends InstagramCommentsView
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InstagramCommentsView_(Context context, InstagramComments mComments) {
        super(context, mComments);
        init_();
    }

    public static InstagramCommentsView build(Context context, InstagramComments mComments) {
        InstagramCommentsView_ instance = new InstagramCommentsView_(context, mComments);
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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Assigned after super returns, so the base constructor sees mPadding as 0 and padding is
        // applied only by the init call below.
        mPadding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
        init();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

}
