/*
 * Binds the share screen's views from a layout source into ShareConversationActivity fields and
 * connects their events to the activity's handler methods. inject looks up each view by id through
 * the Finder, casts it to the field's type and, for five of the views, attaches a listener that
 * forwards to the activity. The three switches share one check handler, and the preview image and
 * the more button each forward clicks to their own method. reset sets the same seven fields back
 * to null.
 */
package com.timehop;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.timehop.ui.views.ImageSwitch;

public class ShareConversationActivity$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field and method description when an id is missing,
     * so all seven ids must be present in the source layout.
     */
    public static void inject(final ButterKnife.Finder finder, final ShareConversationActivity target, Object source) {
        target.mCaptionEditText = (EditText)(View)finder.findRequiredView(source, R.id.share_edittext, "field 'mCaptionEditText'");
        // The cast shows that ImageSwitch is a CompoundButton. The three switches all call
        // target.onCheckedChanged, which tells them apart by view id.
        target.mFacebookSwitch = (ImageSwitch)(View)finder.findRequiredView(source, R.id.facebook_switch, "field 'mFacebookSwitch' and method 'onCheckedChanged'");
        ((CompoundButton)target.mFacebookSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onCheckedChanged(p1, p2);
            }
        });
        target.mTwitterSwitch = (ImageSwitch)(View)finder.findRequiredView(source, R.id.twitter_switch, "field 'mTwitterSwitch' and method 'onCheckedChanged'");
        ((CompoundButton)target.mTwitterSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onCheckedChanged(p1, p2);
            }
        });
        target.mConversationPreviewImageView = (ImageView)(View)finder.findRequiredView(source, R.id.conversation_preview_imageview, "field 'mConversationPreviewImageView' and method 'onPreviewClicked'");
        ((View)target.mConversationPreviewImageView).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onPreviewClicked();
            }
        });
        target.mInstagramSwitch = (ImageSwitch)(View)finder.findRequiredView(source, R.id.instagram_switch, "field 'mInstagramSwitch' and method 'onCheckedChanged'");
        ((CompoundButton)target.mInstagramSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onCheckedChanged(p1, p2);
            }
        });
        // The progress bar and the more button are held as plain Views and get no cast beyond
        // View.
        target.mProgressBar = (View)(View)finder.findRequiredView(source, R.id.conversation_preview_progressbar, "field 'mProgressBar'");
        target.mMoreButton = (View)(View)finder.findRequiredView(source, R.id.share_more_button, "field 'mMoreButton' and method 'onMoreClicked'");
        ((View)target.mMoreButton).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onMoreClicked();
            }
        });
    }

    /**
     * Only nulls the fields. Listeners already set on the views stay attached.
     */
    public static void reset(ShareConversationActivity target) {
        target.mCaptionEditText = null;
        target.mFacebookSwitch = null;
        target.mTwitterSwitch = null;
        target.mConversationPreviewImageView = null;
        target.mInstagramSwitch = null;
        target.mProgressBar = null;
        target.mMoreButton = null;
    }
}
