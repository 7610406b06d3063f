package com.timehop.mixpanel;

import android.support.annotation.VisibleForTesting;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.timehop.data.ObjectStore;
import com.timehop.data.api.FeatureClient;
import com.timehop.data.model.v2.TimehopUser;
import com.timehop.data.preferences.Property;
import com.timehop.utilities.TimeConversionUtil;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends annotated event objects to Mixpanel. It samples by user-id cohort and suppresses repeats
 * of once-per-issue events.
 */
public class MixpanelClient {

  protected final EnumMap<MixpanelEvent.Cohort, Integer> cohortMap;
  private final MixpanelAPI mixpanelApi;
  private final FeatureClient featureClient;
  private final ObjectStore<Set<Integer>> eventStore;

  private final Gson gson;
  private final Set<Integer> firedEvents;

  private boolean override;

  public MixpanelClient(
      MixpanelAPI mixpanelApi,
      FeatureClient featureClient,
      Provider<String> issueIdProvider,
      Property<String> reportedIssueContentSeenProperty,
      ObjectStore<Set<Integer>> eventStore) {
    this.mixpanelApi = mixpanelApi;
    this.featureClient = featureClient;
    this.eventStore = eventStore;
    // Fired-event hashes carry over only within one issue. If the current issue id equals the
    // stored one, the saved set is reused; otherwise tracking starts empty.
    this.firedEvents =
        issueIdProvider.get().equals(reportedIssueContentSeenProperty.get())
            ? eventStore.get()
            : new HashSet<>();
    this.gson =
        new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE_WITH_SPACES)
            .create();

    cohortMap = new EnumMap<>(MixpanelEvent.Cohort.class);
    // Every cohort starts at -1, which matches none of the {0} cohort lists. So before identify()
    // no sampled event is sent, and admin override is off.
    resetCohorts();
  }

  /**
   * Identifies user to Mixpanel, sets super properties, and sets cohort modulos.
   */
  public void identify(TimehopUser user) {
    if (user != null) {
      // Cohorts are remainders of the user id. For example, userId 123456 gives MAJOR 6, MINOR 56
      // and MICRO 456; a negative id gives a negative remainder.
      cohortMap.put(MixpanelEvent.Cohort.MAJOR, user.userId() % 10);
      cohortMap.put(MixpanelEvent.Cohort.MINOR, user.userId() % 100);
      cohortMap.put(MixpanelEvent.Cohort.MICRO, user.userId() % 1000);
      mixpanelApi.identify(String.valueOf(user.userId()));
      mixpanelApi.registerSuperProperties(getSuperProps(user));
      // Admins bypass cohort sampling but not the per-event tracking switch or the once-per-issue
      // check.
      override = Boolean.TRUE.equals(user.admin());
    } else {
      resetCohorts();
    }
  }

  private void resetCohorts() {
    cohortMap.put(MixpanelEvent.Cohort.MAJOR, -1);
    cohortMap.put(MixpanelEvent.Cohort.MINOR, -1);
    cohortMap.put(MixpanelEvent.Cohort.MICRO, -1);
    override = false;
  }

  @VisibleForTesting
  JSONObject getSuperProps(TimehopUser user) {
    JSONObject superProps = new JSONObject();

    try {
      superProps.put("cohort_major", user.userId() % 10);
      superProps.put("cohort_minor", user.userId() % 100);
      superProps.put("cohort_micro", user.userId() % 1000);
      // createdAt is scaled from seconds to milliseconds. The long literal keeps the product from
      // overflowing int.
      superProps.put("cohort_date", TimeConversionUtil.getDayHash(user.createdAt() * 1000L));
      superProps.put("user_type", user.signupType());
    } catch (JSONException e) {
      Timber.e(e, "Failed to get Mixpanel superprops");
    }

    return superProps;
  }

  /**
   * Logs the event to Mixpanel.
   *
   * @param event The event to log
   * @return {@code true} if the event was sent, {@code false} otherwise (e.g. user not in the
   *     sampled cohort, tracking disabled, or already sent for this issue)
   */
  public boolean track(Object event) {
    boolean fired = false;

    // MixpanelEvent is @Inherited, so the annotation on an abstract event class is found on its
    // generated subclass.
    MixpanelEvent annotation = event.getClass().getAnnotation(MixpanelEvent.class);
    if (annotation == null) {
      throw new IllegalArgumentException("Mixpanel event class must have a @MixpanelEvent annotation");
    } else if (annotation.oncePerIssue() && firedEvents.contains(event.hashCode())) {
      fired = false;
    } else {
      try {
        // annotation exists, get properties
        JSONObject eventProperties = getEventJson(event);

        // only track if user part of cohort or override is enabled
        if (Arrays.binarySearch(annotation.cohorts(), cohortMap.get(annotation.sampling())) > -1
            || override) {
          // track mixpanel event if tracking is not disabled
          if (!featureClient.isTrackingFeatureDisabled(annotation.eventName())) {
            mixpanelApi.track(annotation.eventName(), eventProperties);
            Timber.d("Mixpanel: [%s] Fired %s", annotation.eventName(), eventProperties);
            fired = true;
          } else {
            Timber.d("Mixpanel: Tracking feature disabled for %s", annotation.eventName());
          }
        }

        // Only events actually sent are recorded, so sampled-out or disabled events can be tried
        // again. The store is rewritten after every addition.
        if (fired && annotation.oncePerIssue()) {
          firedEvents.add(event.hashCode());

          eventStore.set(firedEvents);
        }
      } catch (JSONException e) {
        Timber.e(e, "Failed to log mixpanel event: %s", event);
        fired = false;
      }
    }

    return fired;
  }

  public void flush() {
    mixpanelApi.flush();
  }

  public void unregisterLegacySuperProperties() {
    mixpanelApi.unregisterSuperProperty("TH-App-Platform");
    mixpanelApi.unregisterSuperProperty("TH-Auth-Token");
    mixpanelApi.unregisterSuperProperty("TH-App-Version");
  }

  /**
   * Converts a plain old Java object to a JSON object using the field names of the class.
   *
   * @param event The POJO representing the Mixpanel event
   * @return The JSON representation of the event
   * @throws JSONException if the serialized event can't be parsed as a JSON object
   */
  @VisibleForTesting
  JSONObject getEventJson(Object event) throws JSONException {
    String json = gson.toJson(event);
    return new JSONObject(json);
  }
}
