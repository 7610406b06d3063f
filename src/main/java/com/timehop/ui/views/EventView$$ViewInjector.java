/*
 * Binds EventView's three view fields to children found by resource id within source, and clears
 * them again. inject looks each child up with findRequiredView, passing a field description for
 * its failure message, then casts it to the field's type; reset sets every field back to null.
 */
package com.timehop.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;

public class EventView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_attended_count_container, "field 'mAttendedCountContainer'");
    target.mAttendedCountContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.event_attended_count_textview, "field 'mAttendedCountTextView'");
    target.mAttendedCountTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_hosts_textview, "field 'mHostsTextView'");
    target.mHostsTextView = (TextView) view;
  }

  public static void reset(EventView target) {
    target.mAttendedCountContainer = null;
    target.mAttendedCountTextView = null;
    target.mHostsTextView = null;
  }
}
