/*
 * Prefetches story frame images into the image cache and exposes Picasso for direct loads.
 * fetchAssetsInBackground fetches the frame list, stores it in frameList, and then warms the cache
 * one frame at a time. getFrameList reads that shared field, so it reflects whatever the last
 * response set.
 */
package com.timehop.data;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.assets.StoryFrame;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Responsible for fetching and preloading of image assets.
 */
public class AssetManager {
  /**
   * Stays null until the first getStoryFrames response arrives, and is replaced on each later
   * fetch.
   */
  protected List<StoryFrame> frameList;
  protected final TimehopService timehopService;
  protected final Picasso imageLoader;
  protected final Scheduler ioScheduler;
  protected final AnalyticsManager analyticsManager;

  public AssetManager(TimehopService service, Picasso imageLoader, Scheduler ioScheduler,
                      AnalyticsManager analyticsManager) {
    this.timehopService = service;
    this.imageLoader = imageLoader;
    this.ioScheduler = ioScheduler;
    this.analyticsManager = analyticsManager;
  }

  /**
   * Fetches story frame assets in the background, one frame every 200 milliseconds.
   */
  public void fetchAssetsInBackground(final int maxImageWidth) {
    // The network call runs on ioScheduler. Observable.interval emits on its own default
    // scheduler, so the steps after the flatMap run there.
    timehopService.getStoryFrames()
        .subscribeOn(ioScheduler)
            // Hold on to the API response
        .doOnNext(new Action1<StoryFrame.Response>() {
          @Override
          public void call(StoryFrame.Response response) {
            // Stored before any images load, so getFrameList can return frames whose images are
            // still loading.
            frameList = response.storyFrames;
          }
        })
            // Process the frames in order, with a slight delay
        .flatMap(new Func1<StoryFrame.Response, Observable<StoryFrame>>() {
          @Override
          public Observable<StoryFrame> call(final StoryFrame.Response response) {
            // Spaces frames 200 ms apart. With 5 frames, take(5) emits indexes 0 to 4 at about
            // 200, 400, 600, 800 and 1000 ms, and each index picks the frame at that position. An
            // empty list completes at once.
            return Observable.interval(200, TimeUnit.MILLISECONDS)
                .take(response.storyFrames.size())
                .map(new Func1<Long, StoryFrame>() {
                  @Override
                  public StoryFrame call(Long index) {
                    return response.storyFrames.get(index.intValue());
                  }
                });
          }
        })
        .doOnCompleted(new Action0() {
          @Override
          public void call() {
            // Runs once, after every frame has been emitted. It logs the size stored by the
            // earlier doOnNext.
            Timber.d("FrameList Size: %d", frameList.size());
          }
        })
            // Start loading the image into the cache
        .flatMap(new Func1<StoryFrame, Observable<String>>() {
          @Override
          public Observable<String> call(final StoryFrame frame) {
            // Expands each frame into its thumbnail URL followed by each of its variation URLs.
            return Observable.just(frame.thumbnail).mergeWith(Observable.from(frame.variations));
          }
        })
        .subscribe(new Action1<String>() {
          @Override
          public void call(String imageUrl) {
            // A height of 0 keeps the aspect ratio for the given width, and onlyScaleDown leaves
            // smaller images unenlarged. The memory-cache policies keep these prefetches out of
            // the in-memory cache.
            imageLoader.load(imageUrl)
                    .resize(maxImageWidth, 0)
                    .onlyScaleDown()
                    .priority(Picasso.Priority.LOW)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .fetch();
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable error) {
            // Any error ends the whole chain. It is logged and not retried.
            analyticsManager.logException(error, "Failed to fetch asset");
          }
        });
  }

  /**
   * The current list of stories.
   */
  public List<StoryFrame> getFrameList() {
    return frameList;
  }

  /**
   * Loads an asset at a URL into a target
   */
  public void loadAsset(String url, Target target) {
    // The target gets no placeholder while the image loads.
    imageLoader.load(url)
        .noPlaceholder()
        .into(target);
  }

  public void fetch(String imageUrl, int maxImageWidth) {
    // Same request options as the background prefetch, for a single URL.
    imageLoader.load(imageUrl)
            .resize(maxImageWidth, 0)
            .onlyScaleDown()
            .priority(Picasso.Priority.LOW)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .fetch();
  }

  public Picasso getImageLoader() {
    return imageLoader;
  }
}
