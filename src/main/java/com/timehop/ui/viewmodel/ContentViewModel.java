/*
 * Derives display state for one memory card from its UserContent. Most methods return a
 * View.VISIBLE or View.GONE flag for one optional block, and the rest give the single image URI,
 * the flattened gallery list and two type checks. Every getter reads userContent.content() afresh.
 * The image and album getters split cases by image count, and the album getter builds on the
 * gallery list.
 */
package com.timehop.ui.viewmodel;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.Contents;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Location;
import com.timehop.data.model.v2.Share;
import com.timehop.data.model.v2.UserContent;
import com.timehop.utilities.LangUtils;

import java.util.List;

import rx.Observable;

public class ContentViewModel {
  private final UserContent userContent;

  public ContentViewModel(UserContent userContent) {
    this.userContent = userContent;
  }

  public int getSourceIconVisibility() {
    return userContent.content().source() == null ? View.GONE : View.VISIBLE;
  }

  public int getCaptionVisibility() {
    // A "no_content" placeholder hides its caption even when text is set.
    return TextUtils.isEmpty(userContent.content().text()) || noContent() ? View.GONE : View.VISIBLE;
  }

  public boolean noContent() {
    return "no_content".equals(userContent.content().type());
  }

  /**
   * Returns a URI only when the content's own list holds exactly one image; zero or several give
   * null, so this view and the album view, which needs more than one, never show together.
   */
  public Uri getImageUri() {
    Uri imageUri = null;
    final List<Image> images = userContent.content().images();
    if (images != null && images.size() == 1) {
      Image image = images.get(0);
      imageUri = Uri.parse(image.url());
    }
    return imageUri;
  }

  public int getImageVisibility() {
    return getImageUri() == null ? View.GONE : View.VISIBLE;
  }

  public boolean isNews() {
    return "news".equals(userContent.content().type());
  }

  /**
   * Prefers the content's own images; only when that list is null or empty does it gather every
   * image from each album entry in order, skipping entries without images. For example, album
   * entries holding 2, none and 1 images yield a 3-image list.
   */
  public List<Image> getGalleryImages() {
    List<Image> images = userContent.content().images();
    if (LangUtils.isNullOrEmpty(images)) {
      Album album = userContent.content().album();
      if (album != null) {
        // toList emits exactly one list, possibly empty, so first() always has a value to return.
        images = Observable.from(album.userContents())
            .flatMap(uc -> uc.content().images() == null
                ? Observable.<Image>empty()
                : Observable.from(uc.content().images()))
            .toList().toBlocking().first();
      } else {
        // With no images and no album, the result is null rather than an empty list.
        images = null;
      }
    }
    return images;
  }

  /**
   * The gallery list is rebuilt on each call, so each binding walks the album again.
   */
  public int getAlbumVisibility() {
    final List<Image> images = getGalleryImages();
    return images != null && images.size() > 1 ? View.VISIBLE : View.GONE;
  }

  public int getLinkVisibility() {
    return userContent.content().link() != null ? View.VISIBLE : View.GONE;
  }

  public int getEventVisibility() {
    return userContent.content().event() != null ? View.VISIBLE : View.GONE;
  }

  public int getLocationVisibility() {
    final Location location = userContent.content().location();
    return location != null && !TextUtils.isEmpty(location.title()) ? View.VISIBLE : View.GONE;
  }

  public int getShareButtonVisibility() {
    final Share share = userContent.share();
    // The share button needs a share object plus a primary image, non-null text or a primary
    // video; empty text counts here, whereas the caption check treats it as absent.
    final boolean hasImageOrTextOrVideo = Contents.primaryImage(userContent.content()) != null
        || userContent.content().text() != null
        || Contents.primaryVideo(userContent.content()) != null;
    return share != null && hasImageOrTextOrVideo ? View.VISIBLE : View.GONE;
  }

  public int getReconnectSourceVisibility() {
    return userContent.content().reconnectSource() != null ? View.VISIBLE : View.GONE;
  }

  public int getVideoVisibility() {
    return Contents.primaryVideo(userContent.content()) != null ? View.VISIBLE : View.GONE;
  }

  public int getBriefVisibility() {
    return userContent.content().brief() != null ? View.VISIBLE : View.GONE;
  }

  public int getConversationVisibility() {
    return userContent.content().conversation() == null ? View.GONE : View.VISIBLE;
  }

  public int getMilestoneVisibility() {
    return userContent.content().milestone() != null ? View.VISIBLE : View.GONE;
  }
}
