/*
 * Looks up the like-count and comment-count text views by id inside source, casts them and stores
 * them on an InteractionsView; reset nulls both fields. Each findRequiredView call takes a field
 * description for its error message.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class InteractionsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InteractionsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instagram_like_count_textview, "field 'mLikeCountTextView'");
    target.mLikeCountTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.instagram_comment_count_textview, "field 'mCommentCountTextView'");
    target.mCommentCountTextView = (TextView) view;
  }

  public static void reset(InteractionsView target) {
    target.mLikeCountTextView = null;
    target.mCommentCountTextView = null;
  }
}
