/*
 * Caches issues for each account and date in one map held by an ObjectStore, keyed by cacheKey.
 * While the settingsChanged property is true, isCached reports a miss. loadIssue wraps the lookup
 * in an Observable that emits the issue or a CacheMissException on the io scheduler. Each write
 * reads the whole map, changes it and stores it back with set.
 */
package com.timehop.cache;

import android.text.TextUtils;

import com.timehop.data.ObjectStore;
import com.timehop.data.preferences.Property;
import com.timehop.data.model.v2.Issue;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IssueCacheHelper {
  protected final Property<Boolean> settingsChanged;
  protected final ObjectStore<HashMap<String, Issue>> issueStore;

  public IssueCacheHelper(Property<Boolean> settingsChanged,
                          ObjectStore<HashMap<String, Issue>> issueStore) {
    this.settingsChanged = settingsChanged;
    this.issueStore = issueStore;
  }

  public boolean isCached(int accountId, String date) {
    boolean isCached;

    // While settingsChanged is true, every lookup counts as a miss, and nothing in this class
    // resets the flag.
    if (settingsChanged.get()) {
      Timber.i("Settings or service connections have changed, forcing a re-load of the day");
      isCached = false;
    } else {
      HashMap<String, Issue> cachedIssue = issueStore.get();
      isCached = cachedIssue.containsKey(cacheKey(accountId, date));
      Timber.d("Cache for %s %s valid, cached issues: %s", date, isCached ? "is" : "is NOT", TextUtils.join(", ", cachedIssue.keySet()));
    }

    return isCached;
  }

  public void cacheIssue(int accountId, String date, Issue issue) {
    HashMap<String, Issue> cachedIssue = issueStore.get();
    cachedIssue.put(cacheKey(accountId, date), issue);

    Timber.d("Wrote cache for %s", date);
    // The new entry is persisted by storing the changed map back, and any earlier issue under the
    // same key is replaced.
    issueStore.set(cachedIssue);
  }

  public Observable<Issue> loadIssue(final int accountId, final String date) {
    // Nothing runs until a subscriber arrives, and then the lookup runs on an io thread.
    return Observable.create(new Observable.OnSubscribe<Issue>() {
      @Override
      public void call(Subscriber<? super Issue> subscriber) {
        if (isCached(accountId, date)) {
          Timber.d("Reading issue from cache");

          Issue i = getCachedIssue(accountId, date);
          if (i != null) {
            Timber.d("Successfully retrieved issue from cache");
            subscriber.onNext(i);
            subscriber.onCompleted();
          } else {
            Timber.d("Issue cache was valid, but object could not be retrieved from object store");
            subscriber.onError(new CacheMissException());
          }
        } else {
          Timber.d("Issue cache miss");
          subscriber.onError(new CacheMissException());
        }
      }
    }).subscribeOn(Schedulers.io());
  }

  public Issue getCachedIssue(int accountId, String date) {
    return issueStore.get().get(cacheKey(accountId, date));
  }

  /** Drops the one issue, if cached. */
  public void remove(int accountId, String date) {
    HashMap<String, Issue> cachedIssue = issueStore.get();
    // The write is skipped when nothing was removed, and also when the key mapped to null.
    if (cachedIssue.remove(cacheKey(accountId, date)) != null) {
      issueStore.set(cachedIssue);
    }
  }

  public void clear() {
    issueStore.delete();
  }

  /**
   * For example, accountId 7 with date "abc" gives "7_abc".
   */
  private String cacheKey(int accountId, String date) {
    return accountId + "_" + date;
  }

  public static class CacheMissException extends Exception {

  }
}
