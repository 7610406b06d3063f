/*
 * Binds MyDayActivity's four view fields to views found by id in the given source, casting each to
 * the field's type, and clears them again in reset. findRequiredView is given a field description,
 * which the finder uses to report a missing view.
 */
package com.timehop;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyDayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.MyDayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.issue_container, "field 'mContainer'");
    target.mContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    // The progress bar is kept as a plain View, so no cast is needed.
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.issue_loading_textview, "field 'mLoadingTextView'");
    target.mLoadingTextView = (TextView) view;
  }

  public static void reset(com.timehop.MyDayActivity target) {
    target.mContainer = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mLoadingTextView = null;
  }
}
