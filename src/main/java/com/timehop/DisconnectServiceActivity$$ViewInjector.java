/*
 * Binds the views of DisconnectServiceActivity's layout to its fields and wires three buttons to
 * its click methods. inject calls findRequiredView for each id, which fails with the given
 * description if the view is missing. reset clears the five view fields again.
 */
package com.timehop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DisconnectServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DisconnectServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connect_twitter_archive_instructions, "field 'mTwitterInstructionsContainer'");
    target.mTwitterInstructionsContainer = view;
    view = finder.findRequiredView(source, R.id.connect_service_icon_imageview, "field 'mIconImageView'");
    target.mIconImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.connect_servicename_textview, "field 'mServiceNameTextView'");
    target.mServiceNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.connected_as_textview, "field 'mConnectedAsTextView'");
    target.mConnectedAsTextView = (TextView) view;
    // This view is both stored in a field and given a click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.at_replies_button, "field 'mAtRepliesTextView' and method 'onAtRepliesClicked'");
    target.mAtRepliesTextView = (TextView) view;
    // DebouncingOnClickListener drops further clicks that arrive in the same frame, so a fast
    // double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtRepliesClicked();
      }
    });
    // The disconnect and archive buttons are looked up only to attach listeners, and no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.disconnect_service_button, "method 'onDisconnectClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.connect_twitter_archive_button, "method 'onArchiveInstructionsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArchiveInstructionsClicked();
      }
    });
  }

  /**
   * Only the view fields are nulled; the listeners set in inject stay on the views.
   */
  public static void reset(DisconnectServiceActivity target) {
    target.mTwitterInstructionsContainer = null;
    target.mIconImageView = null;
    target.mServiceNameTextView = null;
    target.mConnectedAsTextView = null;
    target.mAtRepliesTextView = null;
  }
}
