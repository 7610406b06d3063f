/*
 * Loads a day's Issue for a user from the local cache, falling back to the remote service, and
 * enriches each fetched issue with on-device photos, videos and SMS conversations before caching
 * it. fetchIssue is the only network path: it obtains an advertising id, requests the issue, edits
 * it in place in a fixed order and writes it to the cache. invalidateIssue drops cached entries
 * and, for the current issue id, refetches and publishes the result on the trigger subject.
 * prefetchImages works on its own and downloads an issue's image URLs ahead of display.
 */
package com.timehop.data.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Pair;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.timehop.TimehopBaseApplication;
import com.timehop.cache.IssueCacheHelper;
import com.timehop.data.MediaStoreImage;
import com.timehop.data.MediaStoreVideo;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.sms.SmsMessage;
import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Contents;
import com.timehop.data.model.v2.Conversation;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.Shares;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.model.v2.Video;
import com.timehop.data.preferences.Property;
import com.timehop.rx.EndlessObserver;
import com.timehop.utilities.AdvertisingIdHelper;
import com.timehop.utilities.LangUtils;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.SmsReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class IssueClient {

  protected final MediaStoreReader mediaStoreReader;
  protected final IssueCacheHelper cacheHelper;
  protected final Property<Boolean> forceRefreshProperty;
  protected final TimehopService timehopService;
  protected final ContentSourceDataStore contentSourceDataStore;
  protected final Provider<String> issueIdProvider;
  protected final SmsReader smsReader;
  protected final AdvertisingIdHelper advertisingIdHelper;
  protected final Scheduler ioScheduler;
  protected final Scheduler computationalScheduler;

  /**
   * Emits each issue that invalidateIssue refetches. Nothing in this class subscribes to it, and
   * as a PublishSubject it gives late subscribers no earlier emissions.
   */
  protected final PublishSubject<Issue> trigger = PublishSubject.create();

  protected final ContentStatClient contentStatClient;
  protected final Picasso imageLoader;
  protected final TimehopBaseApplication app;

  public IssueClient(MediaStoreReader mediaStoreReader, IssueCacheHelper cacheHelper,
                     Property<Boolean> forceRefreshProperty, TimehopService timehopService,
                     ContentSourceDataStore contentSourceDataStore, Provider<String> issueIdProvider,
                     SmsReader smsReader, ContentStatClient contentStatClient, Picasso imageLoader,
                     TimehopBaseApplication timehopApp, AdvertisingIdHelper advertisingIdHelper,
                     Scheduler ioScheduler, Scheduler computationalScheduler) {
    this.mediaStoreReader = mediaStoreReader;
    this.cacheHelper = cacheHelper;
    this.forceRefreshProperty = forceRefreshProperty;
    this.timehopService = timehopService;
    this.contentSourceDataStore = contentSourceDataStore;
    this.issueIdProvider = issueIdProvider;
    this.smsReader = smsReader;
    this.contentStatClient = contentStatClient;
    this.imageLoader = imageLoader;
    this.app = timehopApp;
    this.advertisingIdHelper = advertisingIdHelper;
    this.ioScheduler = ioScheduler;
    this.computationalScheduler = computationalScheduler;

  }

  /**
   * Checks only the id currently supplied by issueIdProvider, so it says nothing about other
   * issues cached for the user.
   */
  public boolean isCacheValid(final int userId) {
    return cacheHelper.isCached(userId, issueIdProvider.get());
  }

  public String getIssueId() {
    return issueIdProvider.get();
  }

  public Observable<Issue> getIssue(final int userId, boolean isLimitedSession) {
    return getIssue(issueIdProvider.get(), userId, isLimitedSession);
  }

  /**
   * Retrieves an Issue from the cache or from the TH API if not available.
   * <p/>
   * This method will not invalidate the current Issue.
   *
   * @param userId user whose Issue should be retrieved.
   * @param isLimitedSession is this a limited session
   * @return {@link rx.Observable} which emits the Issue.
   */
  public Observable<Issue> getIssue(final String issueId, final int userId, boolean isLimitedSession) {

    // Any error from the cache load falls back to the network. defer builds the fetch, including
    // its advertising id request, only when that fallback happens, not on every call.
    return cacheHelper.loadIssue(userId, issueId)
            .onErrorResumeNext(Observable.defer(() -> fetchIssue(issueId, userId, isLimitedSession)))
            .map(Issue::writeAndRetrieveFromParcel);
  }

  public Observable<Issue> fetchIssue(final @Nullable String issueId, final int userId, boolean isLimitedSession){
    // actualIssueId serves as both the requested id and the cache key, so the cached entry is
    // stored under the id that was fetched.
    final String actualIssueId = LangUtils.notNull(issueId, issueIdProvider.get());
    // Joda prints four or more Z letters as the zone id rather than an offset, for example
    // Europe/London, so the service receives the device's named time zone.
    final String timeZone = DateTimeFormat.forPattern("ZZZZ").print(DateTime.now());
    // The edits below sit in doOnNext, so nothing is fetched, changed or cached until the returned
    // Observable is subscribed.
    return advertisingIdHelper.requestAdvertisingId(app).subscribeOn(ioScheduler)
            .flatMap(adId -> timehopService.getIssue(actualIssueId, adId, timeZone)
                    .doOnNext(issue -> {
                      // Order matters here. Local items are added first so the sort and duplicate
                      // filter cover them. Placeholders come after, so albums filled by local
                      // content get none. Stats, the force-refresh reset and caching then all see
                      // the final issue.
                      addLocalConversationsToDay(issue, isLimitedSession);
                      filterConversations(issue);
                      addEmptyPlaceholdersToDay(issue);
                      contentStatClient.trackContentStats(issue, userId);
                      forceRefreshProperty.set(false);
                      cacheHelper.cacheIssue(userId, actualIssueId, issue);
                    }));
  }

  /**
   * Returns the content stats request for the given Issue.
   */
  public ContentStatClient.ContentStatsRequest getContentStats(final Issue issue) {
    return contentStatClient.getContentStatsRequest(issue);
  }

  public void invalidateIssue(int userId, boolean isLimitedSession) {
    // -1 means no user was given. The current session's user is used if a session exists;
    // otherwise -1 passes through and clears the whole cache.
    if(userId == -1 && app.getSessionComponent() != null){
      userId = app.getSessionComponent().session().userId();
    }
    invalidateIssue(issueIdProvider.get(), userId, isLimitedSession);
  }

  public void invalidateIssue(@NonNull final String issueId, final int userId, boolean isLimitedSession) {
    // With no user, every cached issue is dropped and nothing is refetched.
    if (userId == -1) {
      cacheHelper.clear();
    } else {
      cacheHelper.remove(userId, issueId);

      // Only the current issue is refetched; any other id is just removed and is loaded again on
      // its next getIssue.
      if (issueId.equals(issueIdProvider.get())) {
        // The subscription is not kept, so the refetch cannot be cancelled. A failure is only
        // logged, and the entry stays removed until a later load fetches it.
        fetchIssue(issueId, userId, isLimitedSession)
                .subscribe(new EndlessObserver<Issue>() {
                  @Override
                  public void onError(Throwable e) {
                    Timber.e(e, "Failed to invalidate issue");
                  }

                  @Override
                  public void onNext(Issue issue) {

                    cacheHelper.cacheIssue(userId, issueId, issue);
                    trigger.onNext(issue);
                  }
                });
      }
    }
  }

  /**
   * Sorts each album's contents by UserContent's natural order, then keeps the first item for each
   * timestamp. For example, sorted items at 10:00 typed photo, sms and google_chat keep the photo
   * and the google_chat and lose the sms. The iterator's remove is needed because removing inside
   * a for-each loop would throw ConcurrentModificationException. Albums with null contents are
   * skipped.
   */
  private Issue filterConversations(Issue issue) {
    for (Album album : issue.albums()) {
      if (album.userContents() != null) {
        Collections.sort(album.userContents());

        // Drop content sharing a timestamp with earlier content, except google_chat and untyped content
        HashSet<DateTime> uc = new HashSet<>();
        for (Iterator<UserContent> iter = album.userContents().iterator();
             iter.hasNext(); ) {
          Content c = iter.next().content();
          String type = c.type();
          if (!uc.add(new DateTime(c.contentAt()))) {
            if(type != null && !type.equals("google_chat")) {
              iter.remove();
            }
          }
        }
      }
    }

    return issue;
  }

  private void addLocalConversationsToDay(Issue day, boolean isLimitedSession) {
    // Local media and SMS are merged only when their source is connected and the session is not
    // limited; otherwise the issue holds server content alone.
    if (contentSourceDataStore.isConnected(AndroidSource.camera_roll) && !isLimitedSession){
      addLocalPhotosToIssue(day);
      addLocalVideosToIssue(day);
    }

    if (contentSourceDataStore.isConnected(AndroidSource.sms) && !isLimitedSession) {
      addSmsToIssue(day);
    }
  }

  /**
   * Collects each content's image URLs, or its video thumbnails when it has no images, into one
   * list. It then releases one URL every 200 ms, so 10 URLs take about two seconds. URLs not
   * starting with http are skipped, and any error ends the chain and is only logged.
   */
  public void prefetchImages(Issue issue, int maxWidth){
    Observable.from(issue.albums())
        .subscribeOn(computationalScheduler)
        .flatMap(album ->
            Observable.from(album.userContents())
                .flatMap(userContent -> {
                  if(userContent.content().images() != null) {
                    return Observable.from(userContent.content().images())
                        .map(Image::url);
                  } else {
                    return Observable.<String>empty().mergeWith(
                        userContent.content().videos() != null
                        ? Observable.from(userContent.content().videos())
                            .map(Video::image)
                            .map(Image::url)
                        : Observable.empty());
                  }

                })
        )
        .toList()
        .flatMap(urls -> Observable
            .interval(200, TimeUnit.MILLISECONDS)
            .take(urls.size())
            .map(i -> urls.get(i.intValue())))
    .filter(url -> url.startsWith("http"))
    .forEach(url -> {
          Timber.d("Prefetching image %s", url);
          // A height of 0 keeps the aspect ratio at maxWidth, and onlyScaleDown leaves smaller
          // images unscaled. Both memory policies keep the result out of the memory cache while
          // fetch downloads it with no target.
          imageLoader.load(url)
              .resize(maxWidth, 0)
              .onlyScaleDown()
              .priority(Picasso.Priority.LOW)
              .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
              .fetch();
        },
        throwable -> Timber.d(throwable, "Error with prefetch call"));
  }

  /**
   * One interval per album, in album order; the media and SMS readers use these as their query
   * ranges.
   */
  public static List<Interval> getIntervals(Issue issue) {
    List<Interval> intervals = new ArrayList<>();
    for (Album album : issue.albums()) {
      intervals.add(album.interval());
    }

    return intervals;
  }

  @VisibleForTesting
  void addLocalPhotosToIssue(Issue issue) {
    // Each local photo goes into every album whose interval contains its time, which needs
    // userContents to be a mutable list. Joda intervals include the start and exclude the end, so
    // if one album spans 00:00 to 24:00, a photo at 24:00 goes only to the album starting then. A
    // photo matching no album is dropped, and overlapping intervals share one UserContent object.
    List<MediaStoreImage> localPhotos = mediaStoreReader.getPhotos(getIntervals(issue));

    for (MediaStoreImage mediaStoreImage : localPhotos) {
      Content content = Contents.createLocalPhotoContent(mediaStoreImage);
      UserContent userContent = UserContent.builder()
          .share(Shares.localPhoto())
          .content(content)
          .build();

      for (Album album : issue.albums()) {
        if (album.interval().contains(content.contentAt().getTimeInMillis())) {
          album.userContents().add(userContent);
        }
      }
    }
  }

  @VisibleForTesting
  void addLocalVideosToIssue(Issue issue) {
    // Same placement rules as local photos, using video contents and the local video share.
    List<MediaStoreVideo> localVideos = mediaStoreReader.getVideos(getIntervals(issue));

    for (MediaStoreVideo mediaStoreVideo : localVideos) {
      Content content = Contents.createLocalVideoContent(mediaStoreVideo);
      UserContent userContent = UserContent.builder()
          .share(Shares.localVideo())
          .content(content)
          .build();

      for (Album album : issue.albums()) {
        if (album.interval().contains(content.contentAt().getTimeInMillis())) {
          album.userContents().add(userContent);
        }
      }
    }
  }

  @VisibleForTesting
  void addEmptyPlaceholdersToDay(Issue issue) {
    for (int i = 0; i < issue.albums().size(); i++) {
      Album album = issue.albums().get(i);

      // Only the first five albums, indexes 0 to 4, get a placeholder, and only when they are
      // empty. The placeholder has no share set.
      if (i < 5 && album.userContents().isEmpty()) {
        album.userContents()
            .add(UserContent.builder()
                .content(Contents.createEmptyContent(album))
                .build());
      }
    }
  }

  /**
   * Groups messages by album interval and thread id, so a thread spanning two albums becomes two
   * conversations. Each group is then added to every album with an equal interval, but only when
   * its conversation has more than one participant. HashMap order is unspecified, which does no
   * harm because filterConversations sorts contents afterwards in fetchIssue.
   */
  private void addSmsToIssue(Issue issue) {
    List<SmsMessage> smses = smsReader.getSmses(getIntervals(issue));
    HashMap<Pair<Interval, Integer>, List<SmsMessage>> intervalThreadMap = new HashMap<>();

    for (SmsMessage sms : smses) {
      for (Album album : issue.albums()) {
        if (album.interval().contains(sms.dateReceived().getTimeInMillis())) {
          Pair<Interval, Integer> intervalThreadPair = Pair.create(album.interval(), sms.threadId());

          if (!intervalThreadMap.containsKey(intervalThreadPair)) {
            intervalThreadMap.put(intervalThreadPair, new ArrayList<>());
          }
          intervalThreadMap.get(intervalThreadPair).add(sms);
        }
      }
    }

    for (Pair<Interval, Integer> intervalThreadPair : intervalThreadMap.keySet()) {
      for (Album album : issue.albums()) {
        if (intervalThreadPair.first.equals(album.interval())) {
          Content content = Contents.newSmsConversationContent(intervalThreadMap.get(intervalThreadPair));
          Conversation convo = content.conversation();
          if (convo != null && convo.participants().size() > 1) {
            album.userContents()
                .add(UserContent.builder()
                    .share(Shares.localPhoto())
                    .content(content)
                    .build());
          }
        }
      }
    }
  }
}
