package com.timehop.ui.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.facebook.Session;
import com.timehop.EventActivity;
import com.timehop.InteractionsActivity;
import com.timehop.R;
import com.timehop.ShareImageActivity;
import com.timehop.TimehopApplication;
import com.timehop.VideoActivity;
import com.timehop.ViewPhotosActivity;
import com.timehop.WebViewActivity;
import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.InteractionItem;
import com.timehop.data.model.v2.Interactions;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.model.v2.Video;
import com.timehop.data.model.v2.VideoState;
import com.timehop.data.qualifiers.LimitedSession;
import com.timehop.ui.fragment.DownloadShareDialogFragment;
import com.timehop.ui.views.PhotoAlbumLinearLayout.OnItemClickListener;
import com.timehop.ui.views.text.TimehopTypefaceSpan;
import com.timehop.utilities.ThirdPartyUrlHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;

/**
 * Backs one timeline item for a piece of user content. Every view attribute is computed from
 * mUserContent on each call. Most getters dereference getContent() without a null check, so the
 * content must be non-null.
 */
public class UserContentViewModel implements ContentViewModel {

  @SuppressWarnings("unused") @Inject ThirdPartyUrlHandler mUrlHandler;
  /**
   * This is unboxed when passed to conditionallyBypassPhotoProxy, so it must be injected non-null
   * before any image getter runs.
   */
  @SuppressWarnings("unused") @LimitedSession @Inject Boolean mLimitedSession;

  private final Activity mActivity;
  private final Album mAlbum;
  private final UserContent mUserContent;
  private final VideoState mVideoState = new VideoState();

  /**
   * Captions shorter than this many characters get the large text size. For example, 49 characters
   * is large and 50 is medium.
   */
  protected static final int LARGE_TEXT_LENGTH_LIMIT = 50;

  public UserContentViewModel(Activity activity, Album album, UserContent userContent) {
    mActivity = activity;
    mAlbum = album;
    mUserContent = userContent;

    // Fills the two injected fields. This must run here, before any getter or listener reads them.
    TimehopApplication.get(activity).inject(this);
  }

  /** Bypass photo proxy and pull the photo directly from facebook for facebook photos */
  private static Image conditionallyBypassPhotoProxy(
      Image i, AndroidSource source, String sourceId, boolean limitedSession, String contentType) {
    // Only rewrites for Facebook items with an open session and full access, and never for
    // facebook_event content. The passed image is changed in place, so the new URL stays on the
    // model for later calls.
    if (source == AndroidSource.facebook &&
        Session.getActiveSession() != null &&
        Session.getActiveSession().isOpened() &&
        !limitedSession &&
        !"facebook_event".equals(contentType)) {
      i.setUrl(String.format("https://graph.facebook.com/%s/picture?access_token=%s",
                             sourceId,
                             Session.getActiveSession().getAccessToken()));
    }
    return i;
  }

  public UserContent getUserContent() { return mUserContent; }
  public Album getAlbum() { return mAlbum; }

  @Override
  public int getSourceIconResId() {
    // 0 means no icon. On 0, the icon is hidden, and the short timeline bar with it.
    return mUserContent.getContent().getSource() == null ? 0 : mUserContent.getContent().getSource().getIconResId();
  }

  @Override
  public int getSourceIconVisibility() {
    return getSourceIconResId() == 0 ? View.GONE : View.VISIBLE;
  }

  @Override
  public int getShortTimelineBarVisibility() {
    return getSourceIconVisibility();
  }

  @Override
  public int getTimelineBarVisibility() {
    return View.VISIBLE;
  }

  @Override
  public int getDividerVisibility() {
    return View.VISIBLE;
  }

  @Override
  public String getCaptionText() {
    return mUserContent.getContent() == null ? null : mUserContent.getContent().getText();
  }

  @Override
  public int getCaptionVisibility() {
    return TextUtils.isEmpty(getCaptionText()) ? View.GONE : View.VISIBLE;
  }

  @Override
  public int getCaptionTextSize() {
    // With no caption or no source, the size stays medium regardless of length.
    if (TextUtils.isEmpty(getCaptionText()) || mUserContent.getContent().getSource() == null) {
      return mActivity.getResources().getDimensionPixelSize(R.dimen.text_medium);
    } else if (getCaptionText().length() < LARGE_TEXT_LENGTH_LIMIT) {
      return mActivity.getResources().getDimensionPixelSize(R.dimen.text_large);
    } else {
      return mActivity.getResources().getDimensionPixelSize(R.dimen.text_medium);
    }
  }

  @Override
  public Uri getImageUri() {
    Uri uri = null;
    // Single image only. Items with several images are shown through the gallery, so this returns
    // null and the main image is hidden.
    if (mUserContent.getContent().getImages() != null && mUserContent.getContent().getImages().size() == 1) {
      Image i = mUserContent.getContent().getImages().get(0);
      // Rewrites the model's image URL before it is parsed.
      conditionallyBypassPhotoProxy(i,
                                    mUserContent.getContent().getSource(),
                                    mUserContent.getContent().getSourceId(),
                                    mLimitedSession,
                                    mUserContent.getContent().getType());
      uri = Uri.parse(i.getUrl());
    }
    return uri;
  }

  @Override
  public Uri getFirstImageUri() {
    // Falls back to the first gallery image, which comes from the album when the content has no
    // images list.
    return getImageUri() != null
           ? getImageUri()
           : (getGalleryImages() != null && getGalleryImages().size() > 0
              ? Uri.parse(getGalleryImages().get(0).getUrl())
              : null);
  }

  @Override
  public int getImageVisibility() {
    return getImageUri() == null ? View.GONE : View.VISIBLE;
  }

  @Override
  public OnClickListener getPhotoClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        mActivity.startActivity(ViewPhotosActivity.getLaunchIntent(mActivity, mAlbum, mUserContent, 0));
      }
    };
  }

  @Override
  public VideoState getVideoState() {
    return mVideoState;
  }

  @Override
  public int getLikesAndCommentsVisibility() {
    // Sums listed items rather than counts, so interactions that have counts but no items stay
    // hidden.
    int likesAndComments = 0;
    if (mUserContent.getContent().getInteractions() != null) {
      Interactions interactions = mUserContent.getContent().getInteractions();
      if (interactions.getLikes() != null && interactions.getLikes().getItems() != null) {
        likesAndComments += interactions.getLikes().getItems().size();
      }
      if (interactions.getComments() != null && interactions.getComments().getItems() != null) {
        likesAndComments += interactions.getComments().getItems().size();
      }
    }
    return likesAndComments > 0 ? View.VISIBLE : View.GONE;
  }

  @Override
  public CharSequence getLikesText() {
    SpannableStringBuilder ssb = null;
    if (mUserContent.getContent().getInteractions() != null &&
        mUserContent.getContent().getInteractions().getLikes() != null &&
        mUserContent.getContent().getInteractions().getLikes().getItems() != null) {
      List<InteractionItem> likes = mUserContent.getContent().getInteractions().getLikes().getItems();
      ssb = new SpannableStringBuilder();
      // Likes beyond the listed items collapse into an "N others" tail. For example, 3 listed
      // likes with a count of 5 give otherLikes 2 and end 2: "A, B, C and 2 others liked your
      // post." With a count of 3, end is 1: "A, B and C liked your post."
      int otherLikes = getLikesCount() - likes.size();
      int end = otherLikes > 0 ? (likes.size() - 1) : (likes.size() - 2);
      int i = 0;
      for (; i < end; i++) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, likes.get(i).getDisplayName(), Typeface.BOLD));
        ssb.append(", ");
      }
      if (likes.size() > 1) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, likes.get(end).getDisplayName(), Typeface.BOLD));
        ssb.append(TimehopTypefaceSpan.format(mActivity, " and "));
      }
      if (otherLikes > 0) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, otherLikes + " others", Typeface.BOLD));
      } else if (likes.size() > 0) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, likes.get(likes.size() - 1).getDisplayName(), Typeface.BOLD));
      }
      // An empty list yields an empty builder, not null. Null is returned only when the likes or
      // their items are missing.
      if (likes.size() > 0) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, " liked your post."));
      }
    }
    return ssb;
  }

  @Override
  public List<CharSequence> getCommentsTextList() {
    List<CharSequence> commentsTextList = null;
    if (mUserContent.getContent().getInteractions() != null &&
        mUserContent.getContent().getInteractions().getComments() != null &&
        mUserContent.getContent().getInteractions().getComments().getItems() != null) {
      List<InteractionItem> comments = mUserContent.getContent().getInteractions().getComments().getItems();
      commentsTextList = new ArrayList<CharSequence>();
      for (InteractionItem comment : comments) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(TimehopTypefaceSpan.format(mActivity, comment.getDisplayName(), Typeface.BOLD));
        ssb.append("  ");
        ssb.append(TimehopTypefaceSpan.format(mActivity, comment.getText()));
        commentsTextList.add(ssb);
      }
      // Adds a trailing line for comments that are counted but not listed. For example, a count of
      // 7 with 3 items adds "... and 4 more comments".
      int otherComments = getCommentsCount() - comments.size();
      if (otherComments > 0) {
        commentsTextList.add(TimehopTypefaceSpan.format(mActivity, "... and " + otherComments + " more comments"));
      }
    }
    return commentsTextList;
  }

  @Override
  public OnClickListener getInteractionsClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        mActivity.startActivity(InteractionsActivity.getLaunchIntent(mActivity, mAlbum, mUserContent));
      }
    };
  }

  @Override
  public int getCommentsCount() {
    // Uses the server count, not the number of listed items; 0 when interactions or comments are
    // missing.
    return mUserContent.getContent().getInteractions() != null &&
           mUserContent.getContent().getInteractions().getComments() != null
           ? mUserContent.getContent().getInteractions().getComments().getCount()
           : 0;
  }

  @Override
  public int getLikesCount() {
    return mUserContent.getContent().getInteractions() != null &&
           mUserContent.getContent().getInteractions().getLikes() != null
           ? mUserContent.getContent().getInteractions().getLikes().getCount()
           : 0;
  }

  @Override
  public int getGalleryVisibility() {
    // Shown for more than one image, or whenever an album is attached.
    return ((mUserContent.getContent().getImages() == null || mUserContent.getContent().getImages().size() <= 1) &&
            mUserContent.getContent().getAlbum() == null)
           ? View.GONE
           : View.VISIBLE;
  }

  @Override
  public List<Image> getGalleryImages() {
    List<Image> images = null;
    if (mUserContent.getContent().getImages() != null) {
      for (Image i : mUserContent.getContent().getImages()) {
        conditionallyBypassPhotoProxy(i,
                                      mUserContent.getContent().getSource(),
                                      mUserContent.getContent().getSourceId(),
                                      mLimitedSession,
                                      mUserContent.getContent().getType());
      }
      // Returns the content's own list, not a new one, with URLs already rewritten in place.
      images = mUserContent.getContent().getImages();
    } else if (mUserContent.getContent().getAlbum() != null) {
      images = new ArrayList<Image>();
      for (UserContent uc : mUserContent.getContent().getAlbum().getUserContents()) {
        if (uc.getContent() != null && uc.getContent().getImages() != null && uc.getContent().getImages().size() > 0) {
          Image i = uc.getContent().getImages().get(0);
          conditionallyBypassPhotoProxy(i,
                                        uc.getContent().getSource(),
                                        uc.getContent().getSourceId(),
                                        mLimitedSession,
                                        mUserContent.getContent().getType());
          images.add(i);
        }
      }
    }
    return images;
  }

  @Override
  public OnItemClickListener getAlbumPhotoClickListener() {
    return new OnItemClickListener() {
      @Override
      public void onItemClicked(ImageView imageView, int index) {
        mActivity.startActivity(ViewPhotosActivity.getLaunchIntent(mActivity, mAlbum, mUserContent, index));
      }
    };
  }

  @Override
  public int getActionButtonVisibility() {
    return mUserContent.getContent().getSourceAction() == null ? View.GONE : View.VISIBLE;
  }

  @Override
  public String getActionButtonText() {
    return mUserContent.getContent().getSourceAction() == null
           ? null
           : mUserContent.getContent().getSourceAction().getTitle();
  }

  @Override
  public OnClickListener getActionButtonClickListener() {
    return new OnClickListener() {
      @Override public void onClick(View v) {
        // Assumes a source action exists, since getActionButtonVisibility hides the button
        // otherwise. A URL the handler does not claim opens in the in-app web view.
        String url = mUserContent.getContent().getSourceAction().getWebUrl();
        if (!mUrlHandler.handleUrl(url)) {
          mActivity.startActivity(WebViewActivity.getLaunchIntent(mActivity, url, null, true));
        }
      }
    };
  }

  @Override
  public int getLinkVisibility() {
    return mUserContent.getContent().getLink() != null ? View.VISIBLE : View.GONE;
  }

  @Override
  public LinkViewModel getLinkViewModel() {
    return mUserContent.getContent().getLink() != null
           ? new LinkViewModel(mActivity, mUserContent.getContent().getLink())
           : null;
  }

  @Override
  public int getEventVisibility() {
    return mUserContent.getContent().getEvent() != null ? View.VISIBLE : View.GONE;
  }

  @Override public EventViewModel getEventViewModel() {
    return mUserContent.getContent().getEvent() != null
           ? new EventViewModel(mActivity, mUserContent.getContent().getEvent())
           : null;
  }

  @Override
  public OnClickListener getEventClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        mActivity.startActivity(EventActivity.getLaunchIntent(mActivity, mUserContent));
      }
    };
  }

  @Override
  public int getLocationVisibility() {
    return mUserContent.getContent().getLocation() == null ? View.GONE : View.VISIBLE;
  }

  @Override
  public LocationViewModel getLocationViewModel() {
    return mUserContent.getContent().getLocation() != null
           ? new LocationViewModel(mActivity, mUserContent.getContent().getLocation())
           : null;
  }

  @Override
  public int getFooterContainerVisibility() {
    return getShareButtonVisibility();
  }

  @Override
  public int getShareButtonVisibility() { return mUserContent.getShare() != null ? View.VISIBLE : View.GONE;  }

  @Override
  public OnClickListener getShareClickListener() {
    // Returns null when there is no share, or when its type has no case below.
    if (mUserContent.getShare() != null) {
      switch (mUserContent.getShare().getType()) {
        case image:
          return new OnClickListener() {
            @Override public void onClick(View v) {
              mActivity.startActivity(ShareImageActivity.getLaunchIntent(mActivity, mAlbum, mUserContent));
            }
          };

        // Plain-text share through a chooser titled "Share". The prefill text, if any, goes in as
        // the subject.
        case url:
          return new OnClickListener() {
            @Override public void onClick(View v) {
              Intent sendIntent = new Intent(Intent.ACTION_SEND);
              sendIntent.setType("text/plain");
              sendIntent.putExtra(Intent.EXTRA_TEXT, mUserContent.getShare().getUrl());
              if (mUserContent.getShare().getPrefill() != null) {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, mUserContent.getShare().getPrefill().getText());
              }
              mActivity.startActivity(Intent.createChooser(sendIntent, "Share"));
            }
          };

        // Prefers the single image, then the first video, for the download-and-share dialog.
        // Otherwise it sends the share URL directly, without a chooser.
        case intent:
          return new OnClickListener() {
            @Override public void onClick(View v) {
              if (getImageUri() != null) {
                DownloadShareDialogFragment.newInstance(getImageUri(),
                                                        mUserContent.getShare())
                                           .show(mActivity.getFragmentManager(),
                                                 "share");
              } else if (getVideoUri() != null) {
                DownloadShareDialogFragment.newInstance(getVideoUri(),
                                                        mUserContent.getShare())
                                           .show(mActivity.getFragmentManager(),
                                                 "share");
              } else {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mUserContent.getShare().getUrl());
                if (mUserContent.getShare().getPrefill() != null) {
                  sendIntent.putExtra(Intent.EXTRA_SUBJECT, mUserContent.getShare().getPrefill().getText());
                }
                mActivity.startActivity(sendIntent);
              }
            }
          };
      }
    }
    return null;
  }

  @Override
  public String getTimestampAndSource() {
    // Null without a source. The time uses h:mma (for example 3:05PM) and is joined to the source
    // through the format_bullet string.
    return mUserContent.getContent().getSource() == null
           ? null
           : String.format(mActivity.getString(R.string.format_bullet),
                           DateTimeFormat.forPattern("h:mma").print(mUserContent.getContent().getContentAt()),
                           mUserContent.getContent().getSource());
  }

  @Override
  public Uri getVideoUri() {
    // Only the first video is used.
    return mUserContent.getContent().getVideos() == null || mUserContent.getContent().getVideos().size() == 0
           ? null
           : Uri.parse(mUserContent.getContent().getVideos().get(0).getUrl());
  }

  @Override
  public Uri getVideoPreviewImageUri() {
    return mUserContent.getContent().getVideos() == null ||
           mUserContent.getContent().getVideos().size() == 0 ||
           mUserContent.getContent().getVideos().get(0).getImage() == null
           ? null
           : Uri.parse(mUserContent.getContent().getVideos().get(0).getImage().getUrl());
  }

  @Override
  public int getVideoVisibility() {
    return getVideoUri() == null ? View.GONE : View.VISIBLE;
  }

  @Override
  public OnClickListener getVideoClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Marks the shared video state complete before launching playback.
        mVideoState.setComplete(true);
        mActivity.startActivity(VideoActivity.getLaunchIntent(mActivity, getVideoUri()));
      }
    };
  }
}
