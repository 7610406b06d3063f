/*
 * Row shown for a conversation with empty content: setConversation writes the content's text and
 * gives the text view bottom padding only when the row is the last one.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.type.EmptyContent;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelOffsetRes;

@EViewGroup(R.layout.view_empty_day)
public class EmptyDayView extends FrameLayout {
    @ViewById(android.R.id.text1) TextView mTextView;
    @DimensionPixelOffsetRes(R.dimen.padding_conversation) int mPadding;

    public EmptyDayView(Context context) {
        super(context);
    }

    public void setConversation(Conversation conversation, boolean isLast) {
        // The content must be an EmptyContent; any other type fails this cast with a
        // ClassCastException.
        EmptyContent content = (EmptyContent) conversation.getContent();

        mTextView.setText(content.getText());

        // Left, top and right padding are kept; only the bottom switches between
        // padding_conversation and 0.
        int paddingBottom = isLast ? mPadding : 0;
        mTextView.setPadding(mTextView.getPaddingLeft(),
                mTextView.getPaddingTop(),
                mTextView.getPaddingRight(),
                paddingBottom);
    }
}
