/*
 * Binds the polaroid share layout's views. inject first fills the fields inherited from
 * ShareLayout, then finds the frame, title and caption views by id in source and assigns them to
 * target. reset clears the same fields in the same order. If an id is missing, findRequiredView
 * fails and names the field.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class PolaroidShareLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.PolaroidShareLayout target, Object source) {
    ShareLayout$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.polaroid_frame, "field 'mFrameView'");
    target.mFrameView = view;
    view = finder.findRequiredView(source, R.id.polaroid_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.polaroid_caption_textview, "field 'mCaptionTextView'");
    target.mCaptionTextView = (TextView) view;
  }

  public static void reset(com.timehop.ui.views.PolaroidShareLayout target) {
    ShareLayout$$ViewInjector.reset(target);
    target.mFrameView = null;
    target.mTitleTextView = null;
    target.mCaptionTextView = null;
  }
}
