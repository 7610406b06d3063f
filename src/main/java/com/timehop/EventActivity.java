/*
 * Shows one event from a UserContent passed in the launch Intent: title, attendee count,
 * description, hosts, location and, when possible, a map. onCreate reads the extra, wraps it in a
 * UserContentViewModel and fills each section in turn, reading some values from the view model and
 * some straight from the event. When the event has a first image, that image is shown blurred and
 * a second text colour is used for the header text and host names. A touch listener on the map
 * overlay switches the enclosing ScrollView's interception on and off so drags can reach the map.
 */
package com.timehop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.timehop.data.model.v2.Location;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.qualifiers.GmsAvailable;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.viewmodel.UserContentViewModel;
import com.timehop.ui.views.BlurTransform;
import com.timehop.ui.views.LocationView;
import com.timehop.ui.views.text.TimehopTypefaceSpan;

import java.text.NumberFormat;

import javax.inject.Inject;


public class EventActivity extends TimehopActivity {
  private static final String KEY_USER_CONTENT = "user_content";

  /**
   * Puts the UserContent in as a parcelable extra under KEY_USER_CONTENT. onCreate reads it back
   * with the same private key.
   */
  public static Intent getLaunchIntent(Context context, UserContent userContent) {
    Intent intent = new Intent(context, EventActivity.class);
    intent.putExtra(KEY_USER_CONTENT, userContent);
    return intent;
  }

  @InjectView(R.id.event_detail_attended_count_textview)
  TextView mAttendedCountTextView;
  @InjectView(R.id.event_detail_hosts_grid)
  GridLayout mHostsGridLayout;
  @InjectView(R.id.event_detail_imageview)
  ImageView mImageView;
  @InjectView(R.id.event_detail_map_container)
  ViewGroup mMapContainer;
  @InjectView(R.id.event_detail_textview)
  TextView mDescriptionTextView;
  @InjectView(R.id.event_detail_title_textview)
  TextView mTitleTextView;
  @InjectView(R.id.event_detail_top_container)
  ViewGroup mTopContainer;
  @InjectView(R.id.event_detail_hosted_by_textview)
  TextView mHostedByTextView;
  @InjectView(R.id.event_detail_location_view)
  LocationView mLocationView;
  @InjectView(R.id.toolbar)
  Toolbar mToolbar;
  @InjectView(R.id.event_scrollview)
  ScrollView mScrollView;

  @Inject
  Picasso mPicasso;
  /**
   * A boxed value from the GmsAvailable binding, unboxed in the showMap test.
   */
  @GmsAvailable
  @Inject
  Boolean mGmsAvailable;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLayout(R.layout.activity_event);
    setSupportActionBar(mToolbar);
    setTitle("Event");

    // Expects the extra written by getLaunchIntent, since every later section dereferences this
    // object.
    UserContent mUserContent = getIntent().getParcelableExtra(KEY_USER_CONTENT);
    UserContentViewModel vm = new UserContentViewModel(this, null, mUserContent);

    mTitleTextView.setText(vm.getCaptionText());

    // Attendees
    int attendedCount = mUserContent.content().event().attendeeCount();
    // Uses the default locale, so 1234 attendees reads "1,234 attended" in an English locale, with
    // the number span bold.
    NumberFormat numberFormat = NumberFormat.getInstance();

    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(TimehopTypefaceSpan.format(this, numberFormat.format(attendedCount), Typeface.BOLD));
    builder.append(TimehopTypefaceSpan.format(this, " attended"));
    mAttendedCountTextView.setText(builder);
    // The text is always built; only this visibility decides whether it shows.
    mAttendedCountTextView.setVisibility(vm.getEventViewModel().getAttendedCountVisibility());

    // Description
    mDescriptionTextView.setText(mUserContent.content().event().text());

    // This is the default colour. It is replaced by hop_titanium only when there is a first image,
    // and the chosen value then goes to the title, the count, the hosted-by label and every host
    // entry.
    int textColor = getResources().getColor(R.color.hop_licorice);
    if (vm.getFirstImageUri() != null) {
      // The image is cropped to fill mImageView and blurred before display, and mTopContainer gets
      // a fixed background colour.
      mPicasso.load(vm.getFirstImageUri()).centerCrop().fit().transform(new BlurTransform(this, 20)).into(mImageView);
      mTopContainer.setBackgroundColor(0x33000000);
      textColor = getResources().getColor(R.color.hop_titanium);
    }

    mTitleTextView.setTextColor(textColor);
    mAttendedCountTextView.setTextColor(textColor);
    mHostedByTextView.setTextColor(textColor);

    // Hosts
    if (mUserContent.content().event().hosts() != null) {
      for (String host : mUserContent.content().event().hosts()) {
        // Passes the grid as parent but with attachToRoot false, so the layout params come from
        // the grid and addView attaches the view once. With true, inflate would return the grid
        // itself and the TextView cast would fail.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_host_textview, mHostsGridLayout, false);
        textView.setText(host);
        textView.setTextColor(textColor);
        mHostsGridLayout.addView(textView);
      }
    }

    // Location
    mLocationView.setVisibility(vm.getLocationVisibility());
    mLocationView.bindView(vm.getLocationViewModel());

    // Map
    Location location = mUserContent.content().location();
    // An exact 0 in either coordinate counts as no location: latitude 0 with longitude 10 hides
    // the map. Play services must also be available.
    boolean showMap = location != null && location.latitude() != 0 && location.longitude() != 0 && mGmsAvailable;

    mMapContainer.setVisibility(showMap ? View.VISIBLE : View.GONE);
    if (showMap) {
      ((MapFragment) getFragmentManager().findFragmentById(R.id.event_detail_map)).getMapAsync(map -> {
        map.addMarker(new MarkerOptions()
            .position(new LatLng(location.latitude(), location.longitude()))
            .title(location.title()));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude(), location.longitude()), 14));
      });
      findViewById(R.id.event_detail_map_overlay).setOnTouchListener(new MyOnTouchListener());
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private class MyOnTouchListener implements View.OnTouchListener {

    /**
     * On DOWN and MOVE the ScrollView is told not to intercept, and returning false leaves the
     * event unconsumed so it can reach the map. UP restores interception and consumes the event.
     * Any other action, CANCEL for example, is consumed and leaves the ScrollView's setting as it
     * was.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          mScrollView.requestDisallowInterceptTouchEvent(true);
          return false;

        case MotionEvent.ACTION_UP:
          mScrollView.requestDisallowInterceptTouchEvent(false);
          return true;

        case MotionEvent.ACTION_MOVE:
          mScrollView.requestDisallowInterceptTouchEvent(true);
          return false;

        default:
          return true;
      }
    }
  }
}
