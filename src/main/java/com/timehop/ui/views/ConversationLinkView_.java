/*
 * Subclass of ConversationLinkView that inflates its layout, resolves its two colours, injects the
 * helper bean and wires the share and link-area clicks to the parent's handlers. A view comes from
 * build or from XML. Either way, onFinishInflate inflates once and notifies the listener, whose
 * onViewChanged then assigns the view fields.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConversationLinkView_
    extends ConversationLinkView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConversationLinkView_(Context context) {
        super(context);
        init_();
    }

    public ConversationLinkView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ConversationLinkView build(Context context) {
        ConversationLinkView_ instance = new ConversationLinkView_(context);
        // Built in code, the view is not inflated from XML, so onFinishInflate is called here to
        // inflate and bind it.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation if onFinishInflate is called by both build and the
        // framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_convo_link, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is current only while the view registers itself, and the earlier
        // notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        // The colours are read in the constructor, so they are ready before any binding uses them.
        mDarkColor = resources_.getColor(R.color.text_dark);
        mLightBlueColor = resources_.getColor(R.color.light_blue);
        mConversationViewHelper = ConversationViewHelper_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ConversationLinkView build(Context context, AttributeSet attrs) {
        ConversationLinkView_ instance = new ConversationLinkView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before any bind method can run, since binding reads these views.
        mLinkTitleTextView = ((TextView) hasViews.findViewById(R.id.linkTitle));
        mLocationIconImageView = ((ImageView) hasViews.findViewById(R.id.locationIcon));
        mCaptionTextView = ((ProxiLinkTextView) hasViews.findViewById(R.id.caption));
        mLinkSubtitleTextView = ((TextView) hasViews.findViewById(R.id.linkSubtitle));
        mLinkImageView = ((ImageView) hasViews.findViewById(R.id.convo_link_thumbnail));
        mImageView = ((ImageView) hasViews.findViewById(R.id.convo_link_image));
        View view_shareThis = hasViews.findViewById(R.id.shareThis);
        // Each click target is null-checked, so a layout without it simply gets no listener.
        if (view_shareThis!= null) {
            view_shareThis.setOnClickListener(new OnClickListener() {

                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View view) {
                    ConversationLinkView_.this.onShareClicked();
                }
            });
        }
        View view_linkContainer = hasViews.findViewById(R.id.linkContainer);
        // A tap on the link area goes to onLinkClicked, which acts according to the stored
        // conversation's content type.
        if (view_linkContainer!= null) {
            view_linkContainer.setOnClickListener(new OnClickListener() {

                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View view) {
                    ConversationLinkView_.this.onLinkClicked();
                }
            });
        }
    }

}
