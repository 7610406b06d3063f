/*
 * Tracks screenshots process-wide: it records each reported content id once and fires a
 * payload-free subject on every report. instance() creates the single object lazily, without
 * locking.
 */
package com.timehop.utilities;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class ScreenshotNotifier {

  private static ScreenshotNotifier screenshotNotifier = null;
  private final List<Subscription> activeSubscriptions = new ArrayList<>();
  private final PublishSubject<Void> onScreenshotTaken = PublishSubject.create();
  private List<String> screenshotedContentIds = new ArrayList<>();

  public static ScreenshotNotifier instance() {
    if (screenshotNotifier == null) {
      screenshotNotifier = new ScreenshotNotifier();
    }
    return screenshotNotifier;
  }

  public void onNext(String contentId) {
    // The list keeps ids unique, but the subject below fires even for a repeated id.
    if (!screenshotedContentIds.contains(contentId)) {
      screenshotedContentIds.add(contentId);
    }
    onScreenshotTaken.onNext(null);
  }

  public void unsubscribeActive() {
    synchronized (this) {
      // Under this object's lock, unsubscribes every stored subscription and then empties the
      // list.
      for (Subscription s : activeSubscriptions) {
        s.unsubscribe();
      }
      activeSubscriptions.clear();
    }
  }

}
