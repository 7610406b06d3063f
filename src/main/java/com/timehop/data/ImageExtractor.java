package com.timehop.data;

import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Image;

/** Picks images out of a memory's content. */
public final class ImageExtractor {
  private ImageExtractor() {}

  /** The widest of the content's images, or null when it has none (a text memory). */
  public static Image getFullSizeImage(Content content) {
    Image widest = null;
    if (content.images() != null) {
      for (Image image : content.images()) {
        if (widest == null || image.width() > widest.width()) {
          widest = image;
        }
      }
    }
    return widest;
  }
}
