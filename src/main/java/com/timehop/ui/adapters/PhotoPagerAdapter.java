/*
 * Gives a fragment pager one photo page per image of the current content. setContent swaps in the
 * content and its image list, and getItem builds each page's fragment from that image, the content
 * and the title fixed at construction.
 */
package com.timehop.ui.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.UserContent;
import com.timehop.ui.fragment.ViewPhotoFragment;

import java.util.Collections;
import java.util.List;

/** Pages of a memory's photos, one ViewPhotoFragment each, in the content's image order. */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
  private final String title;
  private UserContent userContent;
  /**
   * Empty until setContent runs, so the pager shows no pages before then.
   */
  private List<Image> images = Collections.emptyList();

  public PhotoPagerAdapter(AppCompatActivity activity, String title) {
    super(activity.getSupportFragmentManager());
    this.title = title;
  }

  public void setContent(UserContent userContent) {
    this.userContent = userContent;
    List<Image> contentImages = userContent.content().images();
    // A content without an image list gets an empty list, so getCount returns 0 instead of
    // failing.
    images = contentImages != null ? contentImages : Collections.emptyList();
    notifyDataSetChanged();
  }

  @Override public Fragment getItem(int position) {
    return ViewPhotoFragment.newInstance(images.get(position), userContent, title);
  }

  @Override public int getCount() {
    return images.size();
  }
}
