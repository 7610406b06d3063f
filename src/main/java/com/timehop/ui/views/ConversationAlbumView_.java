/*
 * Subclass of ConversationAlbumView that inflates its layout, looks up the annotated views, wires
 * the album button click and injects the helper bean. A view is created either through build or
 * from XML. Either way, onFinishInflate inflates once and notifies the registered listener, and
 * onViewChanged then fills the fields and calls initViews.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.timehop.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConversationAlbumView_
    extends ConversationAlbumView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConversationAlbumView_(Context context) {
        super(context);
        init_();
    }

    public ConversationAlbumView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ConversationAlbumView build(Context context) {
        ConversationAlbumView_ instance = new ConversationAlbumView_(context);
        // A view built in code is not inflated from XML, so onFinishInflate is called by hand to
        // inflate the layout.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once, even if onFinishInflate is called both by
        // build and by the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_convo_album, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's own notifier is made current only while this view registers itself, and
        // the previous notifier is then restored. That way the listener lands on this view's
        // notifier, and any notifier already in use is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mConversationViewHelper = ConversationViewHelper_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ConversationAlbumView build(Context context, AttributeSet attrs) {
        ConversationAlbumView_ instance = new ConversationAlbumView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImage4 = ((ImageView) hasViews.findViewById(R.id.album_image_4));
        mImage5 = ((ImageView) hasViews.findViewById(R.id.album_image_5));
        mButton = ((ProxiLinkTextView) hasViews.findViewById(R.id.view_album_button));
        mImage1 = ((ImageView) hasViews.findViewById(R.id.album_image_1));
        mImage3 = ((ImageView) hasViews.findViewById(R.id.album_image_3));
        mImage2 = ((ImageView) hasViews.findViewById(R.id.album_image_2));
        shareButton = hasViews.findViewById(R.id.shareThis);
        mImage6 = ((ImageView) hasViews.findViewById(R.id.album_image_6));
        View view_view_album_button = hasViews.findViewById(R.id.view_album_button);
        if (view_view_album_button!= null) {
            view_view_album_button.setOnClickListener(new OnClickListener() {

                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View view) {
                    ConversationAlbumView_.this.onViewAlbumClick();
                }
            });
        }
        // initViews runs only after every field above is assigned, since it reads the six image
        // views.
        initViews();
    }

}
