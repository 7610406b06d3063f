/*
 * Binds each child of a content card to a field of ContentView.ContentViewHolder by id, and clears
 * them in reset. Sixteen lookups run in the order of the fields. Each lookup fails with the
 * field's description when the id is missing, and each cast fails when the child in the layout is
 * not of the field's type.
 */
package com.timehop.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.R;
import com.timehop.ui.views.text.LinkTextView;

public class ContentView$ContentViewHolder$$ViewInjector {
  /**
   * source is the card passed by the holder's constructor, so every lookup searches inside one
   * inflated card.
   */
  public static void inject(ButterKnife.Finder finder, final com.timehop.ui.views.ContentView.ContentViewHolder target, Object source) {
    View view;
    // The timeline bar, divider and short bar are stored as plain View, so no cast applies to
    // them.
    view = finder.findRequiredView(source, R.id.user_content_timeline_bar, "field 'timelineBar'");
    target.timelineBar = view;
    view = finder.findRequiredView(source, R.id.user_content_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.user_content_short_timeline_bar, "field 'shortTimelineBar'");
    target.shortTimelineBar = view;
    view = finder.findRequiredView(source, R.id.user_content_source_icon, "field 'sourceImageView'");
    target.sourceImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_content_caption_textview, "field 'captionTextView'");
    // These casts require the layout to declare the custom classes, for example
    // LinkTextView rather than a plain TextView.
    target.captionTextView = (LinkTextView) view;
    view = finder.findRequiredView(source, R.id.user_content_image_view, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_content_video_view, "field 'videoView'");
    target.videoView = (ContentVideoView) view;
    view = finder.findRequiredView(source, R.id.user_content_interactions_view, "field 'interactionsView'");
    target.interactionsView = (InteractionsView) view;
    view = finder.findRequiredView(source, R.id.user_content_photo_album_view, "field 'photoAlbumLinearLayout'");
    target.photoAlbumLinearLayout = (PhotoAlbumLinearLayout) view;
    view = finder.findRequiredView(source, R.id.user_content_link_view, "field 'linkView'");
    target.linkView = (LinkView) view;
    view = finder.findRequiredView(source, R.id.user_content_event_view, "field 'eventView'");
    target.eventView = (EventView) view;
    // actionButton is cast only to TextView, so a Button or any other TextView subclass in the
    // layout satisfies it.
    view = finder.findRequiredView(source, R.id.user_content_action_button, "field 'actionButton'");
    target.actionButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_content_timestamp_source_textview, "field 'timestampSourceTextView'");
    target.timestampSourceTextView = (TextView) view;
    // shareButton needs a Button or a subclass of it; a plain TextView with this id would fail the
    // cast.
    view = finder.findRequiredView(source, R.id.user_content_share_button, "field 'shareButton'");
    target.shareButton = (Button) view;
    // footerContainer only has to be a ViewGroup of some kind.
    view = finder.findRequiredView(source, R.id.user_content_footer_container, "field 'footerContainer'");
    target.footerContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.user_content_location_view, "field 'locationView'");
    target.locationView = (LocationView) view;
  }

  /**
   * Nulls all sixteen fields, releasing the holder's references to the card's children.
   */
  public static void reset(com.timehop.ui.views.ContentView.ContentViewHolder target) {
    target.timelineBar = null;
    target.divider = null;
    target.shortTimelineBar = null;
    target.sourceImageView = null;
    target.captionTextView = null;
    target.imageView = null;
    target.videoView = null;
    target.interactionsView = null;
    target.photoAlbumLinearLayout = null;
    target.linkView = null;
    target.eventView = null;
    target.actionButton = null;
    target.timestampSourceTextView = null;
    target.shareButton = null;
    target.footerContainer = null;
    target.locationView = null;
  }
}
