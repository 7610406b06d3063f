/*
 * Turns one UserContent and its Album into everything a timeline row binds: visibility flags,
 * caption text and size, image, gallery and video URIs, and formatted likes and comments. It also
 * supplies click listeners that open the photo viewer, web view, event, interactions, share and
 * video screens. Nothing is cached except the VideoState, which a video tap marks complete. The
 * constructor injects the URL handler and limited-session flag, which the action button and
 * Facebook image rewriting read. Link, event and location sections go to child view models built
 * fresh on each request.
 */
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

import androidx.fragment.app.FragmentActivity;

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
import com.timehop.data.model.v2.Share;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.model.v2.Video;
import com.timehop.data.model.v2.VideoState;
import com.timehop.data.qualifiers.LimitedSession;
import com.timehop.support.Vector;
import com.timehop.ui.fragment.DownloadShareDialogFragment;
import com.timehop.ui.views.PhotoAlbumLinearLayout.OnItemClickListener;
import com.timehop.ui.views.text.TimehopTypefaceSpan;
import com.timehop.utilities.ThirdPartyUrlHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;

/**
 * Backs one timeline item for a piece of user content. Every view attribute is computed from
 * mUserContent on each call. Most getters dereference content() without a null check, so the
 * content must be non-null.
 */
public class UserContentViewModel {

  /**
   * Injected by the constructor; the action button listener asks it to handle the URL before
   * falling back to the in-app web view.
   */
  @SuppressWarnings("unused") @Inject ThirdPartyUrlHandler mUrlHandler;
  /**
   * Unboxed when passed to conditionallyBypassPhotoProxy, so it must be injected before any image
   * getter runs; true stops the Facebook rewrite.
   */
  @SuppressWarnings("unused") @LimitedSession @Inject Boolean mLimitedSession;

  private final Activity mActivity;
  private final Album mAlbum;
  private final UserContent mUserContent;
  /**
   * The single VideoState of this item; getVideoState returns it and the video tap marks it
   * complete.
   */
  private final VideoState mVideoState = new VideoState();

  /**
   * Captions strictly shorter than this get the large text size: a 49-character caption is large,
   * a 50-character one is medium.
   */
  protected static final int LARGE_TEXT_LENGTH_LIMIT = 50;

  public UserContentViewModel(Activity activity, Album album, UserContent userContent) {
    mActivity = activity;
    mAlbum = album;
    mUserContent = userContent;

    // Injection is the last constructor step, after the final fields are assigned.
    TimehopApplication.get(activity).inject(this);
  }

  /** Bypass photo proxy and pull the photo directly from facebook for facebook photos */
  private static Image conditionallyBypassPhotoProxy(
      Image i, AndroidSource source, String sourceId, boolean limitedSession, String contentType) {
    // Only rewrites for Facebook items with an open session and full access, and never for
    // facebook_event content. The model's images are immutable: the rewritten copy is returned.
    if (source == AndroidSource.facebook &&
        Session.getActiveSession() != null &&
        Session.getActiveSession().isOpened() &&
        !limitedSession &&
        !"facebook_event".equals(contentType)) {
      // The new URL asks the Graph API for the picture of the item's sourceId with the current
      // session's access token, replacing the proxied URL.
      i = Image.builder(i).url(String.format("https://graph.facebook.com/%s/picture?access_token=%s",
                             sourceId,
                             Session.getActiveSession().getAccessToken())).build();
    }
    return i;
  }

  public UserContent getUserContent() { return mUserContent; }
  public Album getAlbum() { return mAlbum; }

  public int getSourceIconResId() {
    // 0 stands for no icon; getSourceIconVisibility and, through it, getShortTimelineBarVisibility
    // hide their views on that value.
    return mUserContent.content().source() == null ? 0 : Vector.getServiceIconResId(mUserContent.content().source());
  }

  public int getSourceIconVisibility() {
    return getSourceIconResId() == 0 ? View.GONE : View.VISIBLE;
  }

  public int getShortTimelineBarVisibility() {
    return getSourceIconVisibility();
  }

  public int getTimelineBarVisibility() {
    return View.VISIBLE;
  }

  public int getDividerVisibility() {
    return View.VISIBLE;
  }

  public String getCaptionText() {
    // Returns null when content() is null, so getCaptionVisibility and the first test in
    // getCaptionTextSize treat missing content as an empty caption.
    return mUserContent.content() == null ? null : mUserContent.content().text();
  }

  public int getCaptionVisibility() {
    return TextUtils.isEmpty(getCaptionText()) ? View.GONE : View.VISIBLE;
  }

  public int getCaptionTextSize() {
    // Medium for an empty caption or a source-less item, large for a short caption, and medium
    // again once the caption reaches LARGE_TEXT_LENGTH_LIMIT.
    if (TextUtils.isEmpty(getCaptionText()) || mUserContent.content().source() == null) {
      return mActivity.getResources().getDimensionPixelSize(R.dimen.text_medium);
    } else if (getCaptionText().length() < LARGE_TEXT_LENGTH_LIMIT) {
      return mActivity.getResources().getDimensionPixelSize(R.dimen.text_large);
    } else {
      return mActivity.getResources().getDimensionPixelSize(R.dimen.text_medium);
    }
  }

  public Uri getImageUri() {
    Uri uri = null;
    // Only a single image is shown as the main image; with two or more this returns null and the
    // gallery shows them, which also keeps getImageVisibility GONE.
    if (mUserContent.content().images() != null && mUserContent.content().images().size() == 1) {
      Image i = mUserContent.content().images().get(0);
      // Rewrites the image URL before it is parsed.
      i = conditionallyBypassPhotoProxy(i,
                                    mUserContent.content().source(),
                                    mUserContent.content().sourceId(),
                                    mLimitedSession,
                                    mUserContent.content().type());
      uri = Uri.parse(i.url());
    }
    return uri;
  }

  /**
   * Prefers the single-image URI, otherwise the first gallery image, already rewritten by
   * getGalleryImages; each call to those getters rebuilds its result, so one call here may rewrite
   * URLs several times.
   */
  public Uri getFirstImageUri() {
    return getImageUri() != null
           ? getImageUri()
           : (getGalleryImages() != null && getGalleryImages().size() > 0
              ? Uri.parse(getGalleryImages().get(0).url())
              : null);
  }

  public int getImageVisibility() {
    return getImageUri() == null ? View.GONE : View.VISIBLE;
  }

  public OnClickListener getPhotoClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the photo viewer at index 0 for this content, labelled with the album title.
        ViewPhotosActivity.start(mActivity, mUserContent.content().id(), mAlbum.title(), 0);
      }
    };
  }

  public VideoState getVideoState() {
    return mVideoState;
  }

  public int getLikesAndCommentsVisibility() {
    // Counts the delivered item lists, not the count() totals, so an item with likes counted but
    // no items listed stays GONE.
    int likesAndComments = 0;
    if (mUserContent.content().interactions() != null) {
      Interactions interactions = mUserContent.content().interactions();
      if (interactions.likes() != null && interactions.likes().items() != null) {
        likesAndComments += interactions.likes().items().size();
      }
      if (interactions.comments() != null && interactions.comments().items() != null) {
        likesAndComments += interactions.comments().items().size();
      }
    }
    return likesAndComments > 0 ? View.VISIBLE : View.GONE;
  }

  public CharSequence getLikesText() {
    // Null when likes or their items are absent. Names are joined with commas and the last pair
    // with " and ", then come either the remaining count or the final name. With items A, B, C and
    // count 3: otherLikes is 0 and end is 1, giving "A, ", then "B and ", then "C liked your
    // post." With items A, B and count 5: otherLikes is 3 and end is 1, giving "A, B and 3 others
    // liked your post."
    SpannableStringBuilder ssb = null;
    if (mUserContent.content().interactions() != null &&
        mUserContent.content().interactions().likes() != null &&
        mUserContent.content().interactions().likes().items() != null) {
      List<InteractionItem> likes = mUserContent.content().interactions().likes().items();
      ssb = new SpannableStringBuilder();
      int otherLikes = getLikesCount() - likes.size();
      int end = otherLikes > 0 ? (likes.size() - 1) : (likes.size() - 2);
      int i = 0;
      for (; i < end; i++) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, likes.get(i).displayName(), Typeface.BOLD));
        ssb.append(", ");
      }
      // A single like with no others skips " and " and takes the final-name branch, giving "A
      // liked your post."
      if (likes.size() > 1 || (otherLikes > 0 && likes.size() > 0)) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, likes.get(end).displayName(), Typeface.BOLD));
        ssb.append(TimehopTypefaceSpan.format(mActivity, " and "));
      }
      if (otherLikes > 0) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, otherLikes + " others", Typeface.BOLD));
      } else if (likes.size() > 0) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, likes.get(likes.size() - 1).displayName(), Typeface.BOLD));
      }
      if (likes.size() > 0) {
        ssb.append(TimehopTypefaceSpan.format(mActivity, " liked your post."));
      }
    }
    return ssb;
  }

  public List<CharSequence> getCommentsTextList() {
    // One entry per delivered comment: the name in bold, two spaces, then the text. If count()
    // exceeds the items, a trailing line covers the rest, so 2 items out of 7 add "... and 5 more
    // comments". Null when comments or their items are absent.
    List<CharSequence> commentsTextList = null;
    if (mUserContent.content().interactions() != null &&
        mUserContent.content().interactions().comments() != null &&
        mUserContent.content().interactions().comments().items() != null) {
      List<InteractionItem> comments = mUserContent.content().interactions().comments().items();
      commentsTextList = new ArrayList<CharSequence>();
      for (InteractionItem comment : comments) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(TimehopTypefaceSpan.format(mActivity, comment.displayName(), Typeface.BOLD));
        ssb.append("  ");
        ssb.append(TimehopTypefaceSpan.format(mActivity, comment.text()));
        commentsTextList.add(ssb);
      }
      int otherComments = getCommentsCount() - comments.size();
      if (otherComments > 0) {
        commentsTextList.add(TimehopTypefaceSpan.format(mActivity, "... and " + otherComments + " more comments"));
      }
    }
    return commentsTextList;
  }

  public OnClickListener getInteractionsClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Coloured as the album's year is on the share screen (YearColorUtil).
        int yearIndex = Math.max(Calendar.getInstance().get(Calendar.YEAR) - mAlbum.startAt().get(Calendar.YEAR) - 1, 0);
        // The index is years since the album's start minus one, clamped at 0: an album three years
        // old gives index 2, one from the current year gives 0 rather than -1.
        mActivity.startActivity(InteractionsActivity.getLaunchIntent(mActivity, mUserContent.content(),
            YearHeaderViewModel.getStatusBarColorForIndex(mActivity, yearIndex), YearHeaderViewModel.getColorForIndex(mActivity, yearIndex)));
      }
    };
  }

  /**
   * count() is the total reported by the model and may exceed the items delivered;
   * getCommentsTextList and getLikesText use the difference.
   */
  public int getCommentsCount() {
    return mUserContent.content().interactions() != null &&
           mUserContent.content().interactions().comments() != null
           ? mUserContent.content().interactions().comments().count()
           : 0;
  }

  public int getLikesCount() {
    return mUserContent.content().interactions() != null &&
           mUserContent.content().interactions().likes() != null
           ? mUserContent.content().interactions().likes().count()
           : 0;
  }

  public int getGalleryVisibility() {
    // GONE only when there is at most one image and no album; two or more images, or any album,
    // make it VISIBLE.
    return ((mUserContent.content().images() == null || mUserContent.content().images().size() <= 1) &&
            mUserContent.content().album() == null)
           ? View.GONE
           : View.VISIBLE;
  }

  public List<Image> getGalleryImages() {
    List<Image> images = null;
    // A non-null images list wins even when an album is also present; null comes back only when
    // both are absent.
    if (mUserContent.content().images() != null) {
      // A new list of the content's images, their URLs rewritten.
      images = new ArrayList<Image>();
      for (Image i : mUserContent.content().images()) {
        images.add(conditionallyBypassPhotoProxy(i,
                                      mUserContent.content().source(),
                                      mUserContent.content().sourceId(),
                                      mLimitedSession,
                                      mUserContent.content().type()));
      }
    } else if (mUserContent.content().album() != null) {
      images = new ArrayList<Image>();
      // Each album child contributes its first image, rewritten with the child's own source and
      // sourceId but this item's content type; children without content or images are skipped.
      for (UserContent uc : mUserContent.content().album().userContents()) {
        if (uc.content() != null && uc.content().images() != null && uc.content().images().size() > 0) {
          Image i = conditionallyBypassPhotoProxy(uc.content().images().get(0),
                                        uc.content().source(),
                                        uc.content().sourceId(),
                                        mLimitedSession,
                                        mUserContent.content().type());
          images.add(i);
        }
      }
    }
    return images;
  }

  public OnItemClickListener getAlbumPhotoClickListener() {
    return new OnItemClickListener() {
      @Override
      public void onItemClicked(ImageView imageView, int index) {
        // Unlike the single-photo listener, the viewer opens at the tapped position in the album
        // strip.
        ViewPhotosActivity.start(mActivity, mUserContent.content().id(), mAlbum.title(), index);
      }
    };
  }

  public int getActionButtonVisibility() {
    return mUserContent.content().sourceAction() == null ? View.GONE : View.VISIBLE;
  }

  public String getActionButtonText() {
    return mUserContent.content().sourceAction() == null
           ? null
           : mUserContent.content().sourceAction().title();
  }

  public OnClickListener getActionButtonClickListener() {
    return new OnClickListener() {
      public void onClick(View v) {
        // sourceAction() is dereferenced directly; getActionButtonVisibility shows the button only
        // when sourceAction() is non-null.
        String url = mUserContent.content().sourceAction().webUrl();
        // The handler gets the first chance; only when it returns false is the URL opened in the
        // in-app web view with no title.
        if (!mUrlHandler.handleUrl(url)) {
          mActivity.startActivity(WebViewActivity.getLaunchIntent(mActivity, url, null, true));
        }
      }
    };
  }

  public int getLinkVisibility() {
    return mUserContent.content().link() != null ? View.VISIBLE : View.GONE;
  }

  public LinkViewModel getLinkViewModel() {
    // A new child view model is built on each call; null pairs with getLinkVisibility returning
    // GONE.
    return mUserContent.content().link() != null
           ? new LinkViewModel(mActivity, mUserContent.content().link())
           : null;
  }

  public int getEventVisibility() {
    return mUserContent.content().event() != null ? View.VISIBLE : View.GONE;
  }

  public EventViewModel getEventViewModel() {
    return mUserContent.content().event() != null
           ? new EventViewModel(mActivity, mUserContent.content())
           : null;
  }

  public OnClickListener getEventClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        mActivity.startActivity(EventActivity.getLaunchIntent(mActivity, mUserContent));
      }
    };
  }

  public int getLocationVisibility() {
    return mUserContent.content().location() == null ? View.GONE : View.VISIBLE;
  }

  public LocationViewModel getLocationViewModel() {
    return mUserContent.content().location() != null
           ? new LocationViewModel(mActivity, mUserContent.content().location())
           : null;
  }

  public int getFooterContainerVisibility() {
    // The footer follows the share button alone, so both depend on whether share() is present.
    return getShareButtonVisibility();
  }

  public int getShareButtonVisibility() { return mUserContent.share() != null ? View.VISIBLE : View.GONE;  }

  public OnClickListener getShareClickListener() {
    // Chooses a listener by share type: IMAGE opens the share-image screen, URL sends the share
    // URL as plain text through a chooser titled "Share", and INTENT offers a download-and-share
    // dialog. No share, or any other type, returns null.
    if (mUserContent.share() != null) {
      switch (mUserContent.share().type()) {
        case Share.IMAGE:
          return new OnClickListener() {
            public void onClick(View v) {
              mActivity.startActivity(ShareImageActivity.getLaunchIntent(mActivity, mAlbum, mUserContent));
            }
          };

        case Share.URL:
          return new OnClickListener() {
            public void onClick(View v) {
              Intent sendIntent = new Intent(Intent.ACTION_SEND);
              sendIntent.setType("text/plain");
              sendIntent.putExtra(Intent.EXTRA_TEXT, mUserContent.share().url());
              if (mUserContent.share().getPrefill() != null) {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, mUserContent.share().getPrefill().text());
              }
              mActivity.startActivity(Intent.createChooser(sendIntent, "Share"));
            }
          };

        case Share.INTENT:
          return new OnClickListener() {
            public void onClick(View v) {
              // The image takes precedence over the video, and the dialog needs mActivity to be a
              // FragmentActivity. With neither, the plain-text send starts directly, without a
              // chooser.
              if (getImageUri() != null) {
                DownloadShareDialogFragment.newInstance(getImageUri(),
                                                        mUserContent.share(), DownloadShareDialogFragment.ShareType.Image)
                                           .show(((FragmentActivity) mActivity).getSupportFragmentManager(),
                                                 "share");
              } else if (getVideoUri() != null) {
                DownloadShareDialogFragment.newInstance(getVideoUri(),
                                                        mUserContent.share(), DownloadShareDialogFragment.ShareType.Video)
                                           .show(((FragmentActivity) mActivity).getSupportFragmentManager(),
                                                 "share");
              } else {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mUserContent.share().url());
                if (mUserContent.share().getPrefill() != null) {
                  sendIntent.putExtra(Intent.EXTRA_SUBJECT, mUserContent.share().getPrefill().text());
                }
                mActivity.startActivity(sendIntent);
              }
            }
          };
      }
    }
    return null;
  }

  public String getTimestampAndSource() {
    // Null without a source; otherwise format_bullet joins the content time printed with h:mma,
    // such as 3:05PM, and the source.
    return mUserContent.content().source() == null
           ? null
           : String.format(mActivity.getString(R.string.format_bullet),
                           DateTimeFormat.forPattern("h:mma").print(mUserContent.content().contentAt().getTimeInMillis()),
                           mUserContent.content().source());
  }

  public Uri getVideoUri() {
    // Only the first video is used; a null or empty list gives null, which hides the video view.
    return mUserContent.content().videos() == null || mUserContent.content().videos().size() == 0
           ? null
           : Uri.parse(mUserContent.content().videos().get(0).url());
  }

  public Uri getVideoPreviewImageUri() {
    return mUserContent.content().videos() == null ||
           mUserContent.content().videos().size() == 0 ||
           mUserContent.content().videos().get(0).image() == null
           ? null
           : Uri.parse(mUserContent.content().videos().get(0).image().url());
  }

  public int getVideoVisibility() {
    return getVideoUri() == null ? View.GONE : View.VISIBLE;
  }

  public OnClickListener getVideoClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Marks this item's VideoState complete before handing off to the player.
        mVideoState.setComplete(true);
        // The player reads the content under "extra_data" and plays its first video.
        mActivity.startActivity(new Intent(mActivity, VideoActivity.class).putExtra("extra_data", mUserContent.content()));
      }
    };
  }
}
