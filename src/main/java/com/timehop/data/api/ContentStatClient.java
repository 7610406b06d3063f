/*
 * Reports which memories of an issue were shown, once per issue id. trackContentStats builds a
 * request from the current camera roll and sms connection flags plus per-anniversary counts of
 * each content type. It posts the request and, on success, stores the issue id in a property;
 * shouldFireTrackingEvent compares that property with the current id to skip repeats. Building the
 * stats also sends a ContentSeenMixpanelEvent under the same check, before the post completes.
 */
package com.timehop.data.api;

import android.support.annotation.VisibleForTesting;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.Content;
import com.timehop.data.model.v2.Contents;
import com.timehop.data.model.v2.Issue;
import com.timehop.data.model.v2.Issues;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.preferences.Property;
import com.timehop.mixpanel.ContentSeenMixpanelEvent;
import com.timehop.rx.EndlessObserver;
import com.timehop.utilities.LangUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import org.joda.time.LocalDate;

import rx.Scheduler;

public class ContentStatClient {

  public ContentStatClient(
          Provider<LocalDate> localDateProvider,
          ContentSourceDataStore dataStore,
          TimehopService timeHopService,
          Provider<String> issueIdProvider,
          AnalyticsManager analyticsManager,
          Property<String> reportedIssueContentSeenProperty,
          Scheduler ioScheduler,
          Scheduler mainThreadScheduler) {
    this.localDateProvider = localDateProvider;
    this.dataStore = dataStore;
    this.timehopService = timeHopService;
    this.issueIdProvider = issueIdProvider;
    this.analyticsManager = analyticsManager;
    this.reportedIssueContentSeenProperty = reportedIssueContentSeenProperty;
    this.ioScheduler = ioScheduler;
    this.mainThreadScheduler = mainThreadScheduler;
  }

  /**
   * Read once per content item, so years-ago values follow whatever date the provider returns at
   * that moment.
   */
  protected final Provider<LocalDate> localDateProvider;
  protected final ContentSourceDataStore dataStore;
  protected final TimehopService timehopService;
  protected final Provider<String> issueIdProvider;
  protected final AnalyticsManager analyticsManager;
  /**
   * Holds the last issue id whose post succeeded, as read back by shouldFireTrackingEvent.
   */
  protected final Property<String> reportedIssueContentSeenProperty;
  protected final Scheduler ioScheduler;
  protected final Scheduler mainThreadScheduler;

  public void trackContentStats(Issue issue, int userId) {
    if (shouldFireTrackingEvent()) {
      ContentStatsRequest contentStatsRequest = getContentStatsRequest(issue);
      // Errors are swallowed and leave the property unchanged, so a later call for the same issue
      // posts again and resends the analytics event. On success the id stored is the one the
      // provider returns when the response arrives.
      timehopService.postContentStats(contentStatsRequest, issueIdProvider.get(), userId)
              .subscribeOn(ioScheduler)
              .observeOn(mainThreadScheduler)
              .subscribe(new EndlessObserver<ResponseBody>(){
                @Override
                public void onNext(ResponseBody responseBody) {
                  reportedIssueContentSeenProperty.set(issueIdProvider.get());
                }

                @Override
                public void onError(Throwable throwable) {
                  //no-op
                }
              });
    }
  }

  @VisibleForTesting
  public ContentStatsRequest getContentStatsRequest(Issue issue) {
    return new ContentStatsRequest(new Connections(dataStore), getContentStats(issue));
  }

  @VisibleForTesting
  ContentStats getContentStats(Issue issue) {
    ContentStats contentStats = new ContentStats();
    List<UserContent> userContents = Issues.getUserContents(issue);
    // Uses Iterator.remove because removing during a for-each loop would throw
    // ConcurrentModificationException; it removes from the list Issues.getUserContents returns.
    for (Iterator<UserContent> iter = userContents.iterator(); iter.hasNext();) {
      UserContent userContent = iter.next();
      String type = userContent.content().type();
      if ("news".equals(type) || "retrovideo".equals(type)) {
        iter.remove();
      }
    }
    getStatsForContentList(userContents, contentStats);
    return contentStats;
  }

  private void changeStats(ContentStats contentStats, int annniversary, Content content,
      String type) {
    // Builds a two-level map, anniversary to type to StatForType, creating each level on first
    // use; two items of one type from 3 years ago end as {3: {type: count 2}}.
    if (!contentStats.containsKey(annniversary)) {
      contentStats.put(annniversary, new HashMap<String, StatForType>());
    }
    HashMap<String, StatForType> annniversariesForDate = contentStats.get(annniversary);
    if (!annniversariesForDate.containsKey(type)) {
      annniversariesForDate.put(type, new StatForType());
    }
    StatForType statForType = annniversariesForDate.get(type);
    statForType.count++;
    if (content.source() == AndroidSource.camera_roll || content.source() == AndroidSource.sms) {
      // Only camera roll and sms items record a timestamp, in whole seconds: 1500000000999 ms
      // becomes 1500000000 by integer division.
      statForType.timestamps.add(content.contentAt().getTimeInMillis() / 1000);
    }
  }

  private void getStatsForContentList(List<UserContent> userContent, ContentStats contentStats) {
    List<String> queueReportTypes = new ArrayList<>();
    List<Integer> queueReportAnniversaries = new ArrayList<>();
    List<String> generalQueueTypes = new ArrayList<>();
    for (UserContent content : userContent) {
      Content contentModel = content.content();
      String type = contentModel.type();
      int annniversary = Contents.yearsAgo(localDateProvider.get(), contentModel);
      // An item of these types ends the whole loop and skips the analytics event; getContentStats
      // removes them first, so that path never takes it.
      if ("news".equals(type) || "retrovideo".equals(type)) {
        return;
      }
      changeStats(contentStats, annniversary, contentModel, type);
      String generalType;
      // Checks go in order, so an item with images is "photo" even if its type is no_content.
      if (!LangUtils.isNullOrEmpty(contentModel.images())) {
        generalType = "photo";
      } else if (!LangUtils.isNullOrEmpty(contentModel.videos())) {
        generalType = "video";
      } else if ("no_content".equals(contentModel.type())) {
        generalType = "no_content";
      } else {
        generalType = "text";
      }
      queueReportTypes.add(type);
      // No_content items add no year, so the lists can differ in length: items [photo at 1 year,
      // no_content, text at 5 years] give three types and three general types but years [1, 5].
      if (!"no_content".equals(generalType)) {
        queueReportAnniversaries.add(annniversary);
      }
      generalQueueTypes.add(generalType);
    }
    // Re-reads the same check as trackContentStats, so the event is only sent while this issue id
    // is not yet recorded.
    if (shouldFireTrackingEvent()) {
      ContentSeenMixpanelEvent.Builder builder = ContentSeenMixpanelEvent.builder();
      builder.type(queueReportTypes);
      builder.yearsAgo(queueReportAnniversaries);
      builder.generalType(generalQueueTypes);
      analyticsManager.trackEvent(builder.build());
    }
  }


  private boolean shouldFireTrackingEvent() {
    String currentIssueId = issueIdProvider.get();
    String issueIdFromSharedPrefs = reportedIssueContentSeenProperty.get();

    // False only when both ids are present and equal ignoring case, e.g. "ABC" and "abc"; a
    // missing id on either side means report.
    return (currentIssueId == null || issueIdFromSharedPrefs == null || !issueIdFromSharedPrefs
            .equalsIgnoreCase(currentIssueId));
  }


  public static class ContentStats extends HashMap<Integer, HashMap<String, StatForType>> {

  }

  public static class StatForType {
    @VisibleForTesting
    int count;
    @VisibleForTesting
    final List<Long> timestamps;

    {
      // Every StatForType starts with an empty timestamp list and a count of 0.
      timestamps = new ArrayList<>();
    }
  }

  public static class ContentStatsRequest {
    @VisibleForTesting
    Connections connections;
    @VisibleForTesting
    ContentStats contentStats;

    public ContentStatsRequest(Connections connections, ContentStats contentStats) {
      this.connections = connections;
      this.contentStats = contentStats;
    }
  }

  public static class Connections {
    @VisibleForTesting
    boolean camera_roll;
    @VisibleForTesting
    boolean sms;

    /**
     * Snapshot of the two connection flags taken when the request is built, not when it is sent.
     */
    public Connections(ContentSourceDataStore dataStore) {
      camera_roll = dataStore.isConnected(AndroidSource.camera_roll);
      sms = dataStore.isConnected(AndroidSource.sms);
    }
  }

}
