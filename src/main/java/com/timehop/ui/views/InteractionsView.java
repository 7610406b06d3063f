/*
 * A frame that shows two counts as plain numbers. The constructor inflates the layout and binds
 * both text views, so setInteractions can be called any time after construction.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.timehop.R;

public class InteractionsView extends FrameLayout {
  @InjectView(R.id.instagram_like_count_textview) TextView mLikeCountTextView;
  @InjectView(R.id.instagram_comment_count_textview) TextView mCommentCountTextView;

  public InteractionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_interaction, this, true);
    ButterKnife.inject(this);
  }

  public void setInteractions(int likesCount, int commentsCount) {
    // String.valueOf turns 12 into "12"; passing the int straight to setText would select the
    // resource-id overload instead.
    mLikeCountTextView.setText(String.valueOf(likesCount));
    mCommentCountTextView.setText(String.valueOf(commentsCount));
  }
}
