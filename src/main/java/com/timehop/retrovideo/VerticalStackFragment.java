/*
 * Shows one clip as a vertical pager. Page 0 is a VideoFragment for the clip's video and image;
 * page 1 is a SecondaryContentFragment and exists only when the clip has secondary content.
 * newInstance packs the clip's URIs, autoplay flag and index into the arguments, and onCreateView
 * reads them back before building the adapter. The activity drives playback through play, pause
 * and reset, which find the video fragment by the tag the adapter stored when instantiating page
 * 0. Clip data is read by index from RetroVideoActivity's static clip list.
 */
package com.timehop.retrovideo;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.retrovideo.data.model.RetrovideoClip;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class VerticalStackFragment extends Fragment {
  private VerticalViewPager viewPager;
  private Uri uri;
  private Uri imageUri;
  private boolean playWhenReady;
  private View.OnClickListener clickListener;
  private int index;

  public static VerticalStackFragment newInstance(int index, boolean playWhenReady) {
    Bundle args = new Bundle();
    RetrovideoClip clip = RetroVideoActivity.clipContent.get(index);
    // A missing video or image URL leaves its key absent, so onCreateView reads that URI back as
    // null.
    if (clip.videoUrl != null){
      Uri uri = Uri.parse(clip.videoUrl);
      args.putParcelable("args_uri", uri);
    }
    if (clip.imageUrl != null){
      Uri uri = Uri.parse(clip.imageUrl);
      args.putParcelable("args_image_uri", uri);
    }
    args.putBoolean("play_when_ready", playWhenReady);
    args.putInt("args_index", index);

    VerticalStackFragment fragment = new VerticalStackFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    uri = getArguments().getParcelable("args_uri");
    imageUri = getArguments().getParcelable("args_image_uri");
    playWhenReady = getArguments().getBoolean("play_when_ready");
    index = getArguments().getInt("args_index");

    View view = inflater.inflate(R.layout.fragment_vertical_stack, container, false);

    viewPager = (VerticalViewPager) view.findViewById(R.id.vertical_pager);
    VerticalPagerAdapter verticalPagerAdapter =
        new VerticalPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(verticalPagerAdapter);
    viewPager.setOnPageChangeListener(new PageChangeListener());
    return view;
  }

  public void pause() {
    // pause acts whichever vertical page is showing, whereas play and reset act only while page 0
    // is current.
    String tag = ((VerticalPagerAdapter) viewPager.getAdapter()).getFragmentTag();
    VideoFragment videoFragment =
        ((VideoFragment) getChildFragmentManager().findFragmentByTag(tag));
    if (videoFragment != null) videoFragment.pause();
  }

  public void play() {
    // Acting only on page 0 means a video scrolled away behind the secondary content is not
    // restarted.
    if (viewPager.getCurrentItem() == 0) {
      String tag = ((VerticalPagerAdapter) viewPager.getAdapter()).getFragmentTag();
      VideoFragment videoFragment =
          ((VideoFragment) getChildFragmentManager().findFragmentByTag(tag));
      if (videoFragment != null) videoFragment.play();
    }
  }

  public void reset() {
    if (viewPager.getCurrentItem() == 0) {
      String tag = ((VerticalPagerAdapter) viewPager.getAdapter()).getFragmentTag();
      VideoFragment videoFragment =
          ((VideoFragment) getChildFragmentManager().findFragmentByTag(tag));
      if (videoFragment != null) videoFragment.reset();
    }
  }

  /**
   * The adapter hands this listener to the VideoFragment when page 0 is instantiated. A later call
   * reaches the video only the next time page 0 is instantiated.
   */
  public void setOnClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @Override public void onPageSelected(int position) {
      String tag = ((VerticalPagerAdapter) viewPager.getAdapter()).getFragmentTag();
      VideoFragment videoFragment =
          ((VideoFragment) getChildFragmentManager().findFragmentByTag(tag));

      if (videoFragment != null) {
        // Returning to the video page rewinds it through reset; moving on to the secondary content
        // only pauses it.
        if (position == 0) {
          videoFragment.reset();
        } else {
          videoFragment.pause();
        }
      }
    }
  }

  private class VerticalPagerAdapter extends FragmentPagerAdapter {
    private String fragmentTag;
    private boolean firstLayout = true;

    public VerticalPagerAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
    }

    @Override public Fragment getItem(int position) {
      Fragment fragment;
      if (position == 0) {
        fragment = VideoFragment.newInstance(uri, imageUri, playWhenReady);
        // Clearing the field makes later VideoFragments from this adapter start without autoplay,
        // until onCreateView reads the argument again.
        playWhenReady = false;
      } else {
        // Reached only when getCount returns 2, which requires secondaryContent to be non-null.
        fragment = SecondaryContentFragment.newInstance(RetroVideoActivity.clipContent.get(index).secondaryContent.url);
      }
      return fragment;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      Object fragment;
      if (position == 0) {
        fragment = super.instantiateItem(container, position);
        fragmentTag = ((VideoFragment) fragment).getTag();
        ((VideoFragment) fragment).setOnClickListener(clickListener);
      } else {
        fragment = super.instantiateItem(container, position);
      }
      return fragment;
    }

    public String getFragmentTag() {
      return fragmentTag;
    }

    @Override public int getCount() {
      // Example: a clip with secondary content gives 2 pages, video then secondary content; a clip
      // without it gives 1 page, the video only.
      return RetroVideoActivity.clipContent.get(index).secondaryContent != null ? 2 : 1;
    }
  }
}
