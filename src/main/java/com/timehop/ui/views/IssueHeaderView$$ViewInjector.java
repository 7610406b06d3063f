/*
 * Finds the header title and subtitle text views by id within source and assigns them to an
 * IssueHeaderView after a cast; reset sets both fields back to null. Each lookup carries a field
 * description for its failure message.
 */
package com.timehop.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class IssueHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IssueHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_subtitle, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = (TextView) view;
  }

  public static void reset(IssueHeaderView target) {
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
  }
}
