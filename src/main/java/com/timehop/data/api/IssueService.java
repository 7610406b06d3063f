package com.timehop.data.api;

import android.content.SharedPreferences;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.model.v2.Video;

import java.util.Random;
import java.util.TimeZone;

import javax.inject.Provider;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The day's issue for the late-3.x screens: from the cache when it holds today's, else from the
 * API (then cached), with its pictures warmed in Picasso's caches. The later form of
 * {@link IssueClient}, without the local-content merging.
 */
public class IssueService {
  private final TimehopService timehopService;
  private final IssueCacheHelper cacheHelper;
  private final Provider<String> issueIdProvider;
  private final Picasso imageLoader;
  private final SharedPreferences preferences;

  public IssueService(TimehopService timehopService, IssueCacheHelper cacheHelper,
      Provider<String> issueIdProvider, Picasso imageLoader, SharedPreferences preferences) {
    this.timehopService = timehopService;
    this.cacheHelper = cacheHelper;
    this.issueIdProvider = issueIdProvider;
    this.imageLoader = imageLoader;
    this.preferences = preferences;
  }

  public boolean hasCachedIssue(int userId) {
    return cacheHelper.isCached(userId, issueIdProvider.get());
  }

  /** Today's issue; the API's day takes no premium flag, so it is the same either way. */
  public Observable<Issue> getIssue(int userId, boolean premium) {
    String issueId = issueIdProvider.get();
    return cacheHelper.loadIssue(userId, issueId)
        .onErrorResumeNext(Observable.defer(() -> precacheIssue(issueId, userId, premium)));
  }

  /** The user's issue of the day the id names (its yyyyMMdd hash): from the cache, else fetched. */
  public Observable<Issue> getIssues(int userId, String issueId) {
    return cacheHelper.loadIssue(userId, issueId)
        .onErrorResumeNext(Observable.defer(() -> precacheIssue(issueId, userId, false)));
  }

  /** Fetches the issue (today's when the id is null) and caches it for the user. */
  public Observable<Issue> precacheIssue(String issueId, int userId, boolean premium) {
    String id = issueId != null ? issueId : issueIdProvider.get();
    return timehopService.getIssue(id, getInstallId(), TimeZone.getDefault().getID())
        .subscribeOn(Schedulers.io())
        .doOnNext(issue -> cacheHelper.cacheIssue(userId, id, issue));
  }

  /**
   * Drops the user's cached issue (today's when the id is null) and fetches today's again; with no
   * user (-1) the whole cache goes.
   */
  public void invalidateIssue(String issueId, int userId) {
    if (userId == -1) {
      cacheHelper.clear();
      return;
    }
    String id = issueId != null ? issueId : issueIdProvider.get();
    cacheHelper.remove(userId, id);
    if (id.equals(issueIdProvider.get())) {
      precacheIssue(id, userId, false)
          .subscribe(issue -> { }, e -> Timber.e(e, "Failed to invalidate issue"));
    }
  }

  public String getIssueId(Issue issue) {
    return issue.header() != null && issue.header().yearMonthDayKey() != null
        ? issue.header().yearMonthDayKey() : issueIdProvider.get();
  }

  /** This install's id: a positive number made on first use and kept. */
  public synchronized String getInstallId() {
    String id = preferences.getString("install_id", null);
    if (id == null) {
      id = Long.toString(new Random().nextLong() & Long.MAX_VALUE);
      preferences.edit().putString("install_id", id).apply();
    }
    return id;
  }

  /** Warms the disk cache with the issue's pictures (videos' stills), scaled down to the width. */
  public void precacheImages(Issue issue, int maxWidth) {
    for (Album album : issue.albums()) {
      for (UserContent userContent : album.userContents()) {
        if (userContent.content().images() != null) {
          for (Image image : userContent.content().images()) fetch(image, maxWidth);
        } else if (userContent.content().videos() != null) {
          for (Video video : userContent.content().videos()) fetch(video.image(), maxWidth);
        }
      }
    }
  }

  private void fetch(Image image, int maxWidth) {
    if (image == null || image.url() == null || !image.url().startsWith("http")) return;
    Timber.d("Prefetching image %s", image.url());
    imageLoader.load(image.url())
        .resize(maxWidth, 0)
        .onlyScaleDown()
        .priority(Picasso.Priority.LOW)
        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
        .fetch();
  }
}
