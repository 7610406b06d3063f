/*
 * Wires the four share buttons in the inflated view to the fragment's click handlers. The single
 * view variable is reused for each lookup. Each listener is a ButterKnife debouncing listener, so
 * rapid repeat taps are filtered before they reach a handler.
 */
package com.timehop.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareDestinationDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.fragment.ShareDestinationDialogFragment target, Object source) {
    View view;
    // findRequiredView throws when the view is missing from the layout, so each button must exist
    // in fragment_share_destination (the ids its @OnClick methods name; the compiled numbers were
    // another build's).
    view = finder.findRequiredView(source, com.timehop.R.id.share_destination_facebook, "method 'onFacebookClicked'");
    // doClick forwards only to the handler; target is final so each anonymous listener can capture
    // it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFacebookClicked();
        }
      });
    view = finder.findRequiredView(source, com.timehop.R.id.share_destination_twitter, "method 'onTwitterClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTwitterClicked();
        }
      });
    view = finder.findRequiredView(source, com.timehop.R.id.share_destination_instagram, "method 'onInstagramClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInstagramClicked();
        }
      });
    view = finder.findRequiredView(source, com.timehop.R.id.share_destination_more, "method 'onMoreClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMoreClicked();
        }
      });
  }

  /**
   * Empty because inject stores no view references on the target, only listeners on the views.
   */
  public static void reset(ShareDestinationDialogFragment target) {
  }
}
