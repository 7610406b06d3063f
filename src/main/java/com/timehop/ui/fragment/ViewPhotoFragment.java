/*
 * Shows one photo full screen, reports long presses and vertical flings to the host activity, and
 * watches for screenshots while visible. newInstance packs the image, user content and title into
 * arguments, which onCreate unpacks. onAttach takes the host as ViewPhotoFragmentListener, and
 * onViewCreated wires the touch handlers and shows the progress overlay. onActivityCreated then
 * injects dependencies and gives the binding the image URL and a load callback. A fling made while
 * the image is unzoomed slides it off screen and then calls onSlideOut.
 */
package com.timehop.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Callback;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.UserContent;
import com.timehop.databinding.FragmentViewPhotoBinding;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.ui.fragment.base.TimehopFragment;
import com.timehop.utilities.ScreenshotObserver;

import javax.inject.Inject;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class ViewPhotoFragment extends TimehopFragment {
  @Inject
  AnalyticsManager analyticsManager;

  FragmentViewPhotoBinding binding;
  ViewPhotoFragmentListener listener;
  Image image;
  UserContent userContent;
  String title;
  GestureDetector gestureDetector;

  ScreenshotObserver screenshotObserver;

  /**
   * Arguments travel in a Bundle so a fragment recreated by the framework gets the same image,
   * content and title back. onCreate reads them under the same keys.
   */
  public static ViewPhotoFragment newInstance(Image image, UserContent userContent, String title) {
    ViewPhotoFragment fragment = new ViewPhotoFragment();

    Bundle args = new Bundle();
    args.putParcelable("src", image);
    args.putParcelable("user_content", userContent);
    args.putString("title", title);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.image = getArguments().getParcelable("src");
    this.userContent = getArguments().getParcelable("user_content");
    this.title = getArguments().getString("title");
    // The observer is built here but injected only in onActivityCreated, and it watches only
    // between onResume and onPause.
    screenshotObserver = new ScreenshotObserver(getActivity(), ScreenshotTakenMixpanelEvent.ScreenType.Lightbox, userContent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentViewPhotoBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The host must also implement the single-tap listener interface, or this cast throws
    // ClassCastException.
    final ImageViewTouch.OnImageViewTouchSingleTapListener listener =
        (ImageViewTouch.OnImageViewTouchSingleTapListener) getActivity();
    binding.image.setSingleTapListener(listener);
    binding.image.setOnLongClickListener(v -> {
      this.listener.onShowOptions(userContent);
      return true;
    });
    // The overlay stays visible until the load callback set in onActivityCreated reports success
    // or failure.
    binding.progressContainer.setVisibility(View.VISIBLE);
    binding.image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    gestureDetector = new GestureDetector(getContext(), new SlideOutGestureListener());
    // When the detector reports an event handled, the listener consumes it and the image's own
    // zoom and pan handling skips that event.
    binding.image.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
  }

  /**
   * Moves the image vertically by translation pixels over 200 ms, then asks the host to dismiss. A
   * positive value slides it down and a negative one slides it up.
   */
  private void animateSlideOutImageView(int translation) {
    ViewCompat.animate(binding.image)
        .translationY(translation)
        .setDuration(200)
        .withEndAction(() -> listener.onSlideOut());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement ViewPhotoFragmentListener fails here, before the long-press
    // or slide-out handlers can use listener.
    try {
      listener = (ViewPhotoFragmentListener) context;
    } catch (ClassCastException e) {
      throw new RuntimeException("context must implement " + ViewPhotoFragmentListener.class.getName() + " interface");
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Needs screenshotObserver from onCreate and binding from onCreateView, so both must already
    // exist.
    getInjector().inject(this);
    getInjector().inject(screenshotObserver);
    binding.setImageUrl(image.url());
    // Both outcomes hide the overlay, so a failed load does not leave the spinner showing.
    binding.setCallback(new Callback() {
      @Override public void onSuccess() {
        binding.progressContainer.setVisibility(View.GONE);
      }

      @Override public void onError() {
        binding.progressContainer.setVisibility(View.GONE);
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    screenshotObserver.startWatching();
  }

  @Override public void onPause() {
    super.onPause();
    screenshotObserver.stopWatching();
  }

  public interface ViewPhotoFragmentListener {
    void onShowOptions(UserContent userContent);

    void onSlideOut();
  }

  private class SlideOutGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      boolean result = false;

      final float diffY = e2.getY() - e1.getY();
      final float diffX = e2.getX() - e1.getX();

      // Requires scale 1, so flings on a zoomed image stay pans. The motion must be more vertical
      // than horizontal and exceed 100 in both vertical distance and vertical speed. Example:
      // diffY 300, diffX 50, velocityY 1200 and height 800 slide the image down by 800.
      if (binding.image.getScale() == 1f
          && Math.abs(diffX) < Math.abs(diffY)
          && Math.abs(diffY) > 100
          && Math.abs(velocityY) > 100) {
        if (diffY > 0) {
          animateSlideOutImageView(binding.image.getHeight());
        } else {
          animateSlideOutImageView(-binding.image.getHeight());
        }

        result = true;
      }
      return result;
    }
  }
}
