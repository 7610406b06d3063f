/*
 * Binds IssueFragment's mRecyclerView to the day_recyclerview view found in source, and reset
 * clears that binding again.
 */
package com.timehop.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.timehop.R;

public class IssueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IssueFragment target, Object source) {
    View view;
    // The quoted field name labels the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.day_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(IssueFragment target) {
    target.mRecyclerView = null;
  }
}
