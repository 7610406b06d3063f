/*
 * Sends analytics events to Mixpanel for a sampled set of users and measures per-issue engagement.
 * `identifyUser` derives cohorts from the user id and registers them as super properties.
 * `logEvent` then filters events by admin status and cohort, tracking some of them and updating
 * the shared issue, viewed-content and share-prompt state. The activity lifecycle callbacks count
 * started activities: when the count drops to zero, an engagement report is scheduled 15 minutes
 * out, cancelled if an activity starts again, and sent immediately once the last activity is
 * destroyed.
 */
package com.timehop.analytics.drivers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.timehop.analytics.Events;
import com.timehop.component.Content;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class MixpanelDriver implements
                                 AnalyticsDriver, Application.ActivityLifecycleCallbacks {

  protected static final String APP_ERROR = "App Error";
  protected static final String KEY_USER_ID = "user_id";
  protected static final String KEY_USER_TYPE = "user_type";
  protected static final String KEY_COHORT_DATE = "cohort_date";
  protected static final String KEY_COHORT_MAJOR = "cohort_major";
  protected static final String KEY_COHORT_MINOR = "cohort_minor";
  protected static final String KEY_GENERAL_TYPE = "general_type";
  protected static final String KEY_TYPE = "type";
  protected static final String TOTAL_CONTENT_SERVED = "total_content_served";
  protected static final String MEMORY_HIDDEN = "Memory Hidden";
  protected static final String VIDEO_COMPLETED = "Video Completed";
  protected static final String SESSION_DURATION = "session_duration";
  protected static final String ISSUE_COMPLETED = "issue_completed";
  protected static final String PERCENTAGE_COMPLETED = "percentage_completed";
  protected static final String TOTAL_CONTENT_VIEWED = "total_content_viewed";
  protected static final String SESSION_ENGAGEMENT = "Session Engagement";
  protected static final String CONTENT_SERVED = "Content Served";
  protected static final String EVENT_METADATA_CLICKED = "Meta Data Clicked";
  protected static final String SHARE_INITIATED = "Share Initiated";
  protected static final String SHARE_COMPLETE = "Share Completed";
  protected static final String COMPLETED_ONBOARDING = "Completed Onboarding";
  protected static final String SUPER_PROPERTIES_REGISTERED =
      "Registered super properties: %s";
  protected static final String KEY_PROMPT_SEEN = "share_prompt_seen";
  final MixpanelAPI mixpanel;
  /**
   * Hash codes of content displayed during the current issue; cleared whenever a new issue is
   * prepared.
   */
  final ArraySet<Integer> contentViewed;
  boolean isAdmin = false;
  /**
   * Set by `identifyUser` from the user id's last one, two and three decimal digits; all three
   * stay 0 until a user is identified.
   */
  int majorCohort, minorCohort, microCohort;
  int activityCount = 0;
  /**
   * `sessionStart` is an uptime timestamp reset by APP_OPENED, and `sessionLength` is captured
   * when the last activity stops.
   */
  long sessionStart = 0, sessionLength = 0;
  int issueLength = 0;
  boolean issueCompleted = false;
  final Handler sessionEngagementHandler;
  /**
   * Content ids for which a share prompt was shown in the current issue, checked when a share
   * starts or completes.
   */
  final HashSet<String> sharePrompts;

  public MixpanelDriver(Application application) {
    mixpanel = MixpanelAPI.getInstance(application,
        "YOUR_MIXPANEL_TOKEN", false);
    contentViewed = new ArraySet<>();
    sessionEngagementHandler = new Handler(application.getMainLooper());
    sharePrompts = new HashSet<>();
    // Registers itself for lifecycle callbacks, so counting starts with the first activity started
    // after construction.
    application.registerActivityLifecycleCallbacks(this);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Returning within 15 minutes of the last stop cancels the pending engagement report.
    sessionEngagementHandler.removeCallbacks(logSessionEngagement);
    ++activityCount;
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // End session
    if (--activityCount == 0 && (isAdmin || minorCohort == 0)) {
      // Length is measured from the last APP_OPENED reset. The 15-minute delay lets a return
      // within that window cancel the report in `onActivityStarted`.
      sessionLength = SystemClock.uptimeMillis() - sessionStart;
      sessionEngagementHandler.postDelayed(logSessionEngagement, TimeUnit.MINUTES.toMillis(15));
      mixpanel.flush();
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Reports immediately only when no started activity is left, the user is admin or in minor
    // cohort 0, and the destroy is not a configuration change such as rotation.
    if (activityCount > 0 || !(isAdmin || minorCohort == 0)
        || activity.isChangingConfigurations()) {
      return;
    }
    sessionEngagementHandler.removeCallbacks(logSessionEngagement);
    // The delayed copy is removed first, so the report is not sent twice.
    logSessionEngagement.run();
    mixpanel.flush();
  }

  @Override
  public void optInTracking(boolean optIn) {
    if (optIn) {
      mixpanel.optInTracking();
    } else {
      mixpanel.optOutTracking();
    }
  }

  @Override
  public void identifyUser(Bundle user) {
    if (user != null) {
      JSONObject json = new JSONObject();
      int userId = user.getInt(KEY_USER_ID);
      String userType = user.getString(KEY_USER_TYPE);
      String subscriptionType = user.getString("user_signup_type");
      isAdmin = "admin".equals(userType);
      // For user id 12345: major 5, minor 45, micro 345. A minor of 0 implies a major of 0, so
      // minor-gated events reach a subset of major-gated users. Java's % keeps the sign, so -120
      // still yields 0.
      majorCohort = userId % 10;
      minorCohort = userId % 100;
      microCohort = userId % 1000;
      mixpanel.identify(String.valueOf(userId));
      try {
        json.put(KEY_COHORT_MAJOR, majorCohort);
        json.put(KEY_COHORT_MINOR, minorCohort);
        json.put(KEY_COHORT_DATE, user.getInt("user_signup_date"));
        json.put(KEY_USER_TYPE, subscriptionType);
        json.put(KEY_USER_ID, userId);
        mixpanel.registerSuperProperties(json);
      } catch (JSONException e) {
        Timber.e(e, "Error parsing json");
      }
    }
  }

  @Override
  public void logEvent(int eventType, Bundle eventData) {
    // Outer gate: users who are not admins and whose major cohort is not 0 get no tracking and no
    // state updates at all. The inner checks narrow this further to the minor or micro cohort.
    if (isAdmin || majorCohort == 0) {
      JSONObject json = null;
      String name = null;
      try {
        switch (eventType) {
        case Events.DAY_CONTENT_PREPATED:
          // Content Served is tracked only for admins or micro cohort 0, but the issue state below
          // is reset for everyone who passed the outer gate.
          if (isAdmin || microCohort == 0) {
            name = CONTENT_SERVED;
            json = new JSONObject();
            json.put(KEY_GENERAL_TYPE,
                new JSONArray(eventData.getStringArrayList("content_type")));
            json.put(KEY_TYPE, new JSONArray(eventData.getStringArrayList(KEY_TYPE)));
          }
          // A new issue resets the size, the viewed content and the recorded prompts.
          issueLength = eventData.getInt("size");
          contentViewed.clear();
          sharePrompts.clear();
          break;

        case Events.MEMORY_HIDDEN:
        case 23:
          if (isAdmin || minorCohort == 0) {
            json = bundleToJson(eventData);
            name = MEMORY_HIDDEN;
          }
          // fall through
        case Events.ISSUE_COMPLETE:
          // MEMORY_HIDDEN and 23 fall through to here, so hiding a memory also marks the issue
          // completed.
          issueCompleted = true;
          break;

        case 21:
          if (isAdmin || minorCohort == 0) {
            json = bundleToJson(eventData);
            name = EVENT_METADATA_CLICKED;
          }
          break;

        case Events.SIGNUP_COMPLETE:
          json = bundleToJson(eventData);
          name = COMPLETED_ONBOARDING;
          break;

        case Events.SHARE_PROMPT:
          String contentId = eventData.getString("content_id");
          if (!TextUtils.isEmpty(contentId)) {
            // Empty or missing ids are skipped, so they can never match a later share.
            sharePrompts.add(contentId);
          }
          break;

        case Events.API_ERROR:
          if (isAdmin || minorCohort == 0) {
            json = bundleToJson(eventData);
            name = APP_ERROR;
          }
          break;

        case Events.VIDEO_COMPLETED:
          if (isAdmin || minorCohort == 0) {
            json = bundleToJson(eventData);
            name = VIDEO_COMPLETED;
          }
          break;

        case Events.SHARE_INITIATED:
          if (!isAdmin && minorCohort != 0) {
            break;
          }
          json = bundleToJson(eventData);
          // If "abc" was prompted earlier in this issue, a share of "abc" sends share_prompt_seen
          // true. The id and content type themselves are not sent. The match uses `toString`, so a
          // numeric id 42 matches a prompt recorded as "42".
          Object sharedContentId = json.remove("content_id");
          if (sharedContentId != null) {
            json.put(KEY_PROMPT_SEEN, sharePrompts.contains(sharedContentId.toString()));
          }
          json.remove("content_type");
          name = SHARE_INITIATED;
          break;

        case Events.SHARE_COMPLETED:
          if (!isAdmin && minorCohort != 0) {
            break;
          }
          json = bundleToJson(eventData);
          sharedContentId = json.remove("content_id");
          if (sharedContentId != null) {
            json.put(KEY_PROMPT_SEEN, sharePrompts.contains(sharedContentId.toString()));
          }
          json.remove("content_type");
          name = SHARE_COMPLETE;
          break;

        case Events.APP_OPENED:
          // End existing sessions after 15 minutes
          if (TimeUnit.MILLISECONDS
              .toMinutes(Math.abs(SystemClock.uptimeMillis() - sessionStart)) > 15) {
            // `toMinutes` truncates, so a reset needs at least 16 whole minutes to have passed.
            // Because `sessionStart` begins at 0, the first open resets whenever uptime already
            // exceeds that.
            sessionStart = SystemClock.uptimeMillis();
            sessionLength = 0;
          }
          break;
        }
        // Events that leave `name` null only update state and send nothing.
        if (name != null) {
          mixpanel.track(name, json);
        }
      } catch (JSONException e) {
        Timber.e(e, "Error parsing json");
      }
    }
  }

  @Override
  public void logContentEvent(int eventType, @NonNull Content content) {
    if (eventType == Events.CONTENT_DISPLAYED) {
      // Stored by hash code in a set, so repeated displays of the same content, or contents with
      // equal hash codes, count once.
      contentViewed.add(content.hashCode());
    }
  }

  /**
   * The referrer intent is handed straight to Mixpanel's receiver instead of being broadcast.
   */
  public void logReferrer(Context context, String referrer) {
    Intent intent = new Intent();
    intent.putExtra("referrer", referrer);
    new InstallReferrerReceiver().onReceive(context, intent);
  }

  /**
   * Percentage is integer division: 3 viewed of 8 served gives 37, and an issue size of 0 gives 0
   * rather than dividing by zero.
   */
  final Runnable logSessionEngagement = new Runnable() {
    @Override
    public void run() {
      try {
        JSONObject json = new JSONObject();
        json.put(ISSUE_COMPLETED, issueCompleted);
        json.put(PERCENTAGE_COMPLETED, issueLength > 0
            ? (contentViewed.size() * 100) / issueLength : 0);
        json.put(SESSION_DURATION, sessionLength);
        json.put(TOTAL_CONTENT_SERVED, issueLength);
        json.put(TOTAL_CONTENT_VIEWED, contentViewed.size());
        mixpanel.track(SESSION_ENGAGEMENT, json);
      } catch (JSONException e) {
        Timber.e(e, "Error parsing json");
      }
    }
  };

  /**
   * Copies each bundle entry, using `JSONObject.wrap` to convert collections, arrays and maps into
   * JSON types.
   */
  static JSONObject bundleToJson(Bundle data) throws JSONException {
    JSONObject json = new JSONObject();
    for (String key : data.keySet()) {
      json.put(key, JSONObject.wrap(data.get(key)));
    }
    return json;
  }
}
