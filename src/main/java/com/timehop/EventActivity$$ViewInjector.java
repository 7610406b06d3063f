/*
 * Binds the views EventActivity uses to its fields and later clears them. inject looks up each id
 * through the ButterKnife finder against source and casts the result to the type of its field.
 * reset sets the same eleven fields back to null.
 */
package com.timehop;

import android.support.v7.widget.GridLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.ui.views.LocationView;

/** Injects and resets views for {@code EventActivity}. */
public class EventActivity$$ViewInjector {
  /** Uses the {@code finder} to inject views for {@code target}. */
  public static void inject(ButterKnife.Finder finder, final EventActivity target, Object source) {
    // One local View is reused for every lookup. Each result is cast at once, so a view whose
    // class does not match its field fails at that cast, before any later field is set.
    View view;
    // findRequiredView does not return null for an id that is absent from source. The quoted label
    // names the field in the error it raises instead.
    view = finder.findRequiredView(source, R.id.event_detail_attended_count_textview, "field 'mAttendedCountTextView'");
    target.mAttendedCountTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_detail_hosts_grid, "field 'mHostsGridLayout'");
    target.mHostsGridLayout = (GridLayout) view;
    view = finder.findRequiredView(source, R.id.event_detail_imageview, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.event_detail_map_container, "field 'mMapContainer'");
    target.mMapContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.event_detail_textview, "field 'mDescriptionTextView'");
    target.mDescriptionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_detail_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_detail_top_container, "field 'mTopContainer'");
    target.mTopContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.event_detail_hosted_by_textview, "field 'mHostedByTextView'");
    target.mHostedByTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.event_detail_location_view, "field 'mLocationView'");
    target.mLocationView = (LocationView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.event_scrollview, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
  }

  /** Resets the views on the {@code target}. */
  public static void reset(EventActivity target) {
    // reset clears exactly the fields that inject sets, in the same order, so afterwards the
    // activity keeps no reference to the old views. A field added to inject needs a matching line
    // here.
    target.mAttendedCountTextView = null;
    target.mHostsGridLayout = null;
    target.mImageView = null;
    target.mMapContainer = null;
    target.mDescriptionTextView = null;
    target.mTitleTextView = null;
    target.mTopContainer = null;
    target.mHostedByTextView = null;
    target.mLocationView = null;
    target.mToolbar = null;
    target.mScrollView = null;
  }
}
