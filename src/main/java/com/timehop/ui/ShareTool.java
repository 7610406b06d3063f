/*
 * Immutable pair of an image resource and an id, both fixed at construction.
 */
package com.timehop.ui;

public class ShareTool {

  private final int mImageResource;
  private final int mId;

  public ShareTool(final int imageResource, final int id) {
    mImageResource = imageResource;
    mId = id;
  }

  public int getImageResource() {
    return mImageResource;
  }

  public int getId() {
    return mId;
  }
}
