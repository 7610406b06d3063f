/*
 * A horizontal row that shows an attended-count line and a hosted-by line, filled from an
 * EventViewModel. The constructor inflates the layout into itself, binds the child views, then
 * requests member injection from the application unless running in the layout editor. bindView
 * then copies text and visibility from the model.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.ui.viewmodel.EventViewModel;

/**
 * Layout with two lines:
 * 1) Optional attended count line
 * 2) Hosted by <name> line
 */
public class EventView extends LinearLayout {
  @InjectView(R.id.event_attended_count_container) ViewGroup mAttendedCountContainer;
  @InjectView(R.id.event_attended_count_textview) TextView mAttendedCountTextView;
  @InjectView(R.id.event_hosts_textview) TextView mHostsTextView;

  public EventView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    LayoutInflater.from(context).inflate(R.layout.view_event, this, true);
    // Must follow inflate, because the lookups search children that exist only after inflation.
    ButterKnife.inject(this);
    if (!isInEditMode()) {
      TimehopApplication.get(context).inject(this);
    }
  }


  public void bindView(EventViewModel vm) {
    // A null model leaves the views showing whatever they last held.
    if (vm != null) {
      mAttendedCountContainer.setVisibility(vm.getAttendedCountVisibility());
      mAttendedCountTextView.setText(vm.attendedCountText());
      mHostsTextView.setText(vm.hostedByText());
      mHostsTextView.setVisibility(vm.getHostedByVisibility());
    }
  }
}
