/*
 * Decides when an app-rating prompt may be shown and records how the user answered it.
 * significantEventCount chains three repository LiveData streams: the rated count, the last prompt
 * date and the rating event count. Observers see the event count only while the user has not rated
 * and has not been prompted in the last 30 days. dismissedPrompt and rateApp write back to those
 * same repository keys, so each answer changes what the chained streams emit. Both answers also
 * log an Analytics count.
 */
package com.timehop.ui.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.timehop.R;
import com.timehop.analytics.Analytics;
import com.timehop.data.EventsRepository;
import com.timehop.data.ResourceEventNames;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import k.a.a;

public class RatingsPromptViewModel extends AndroidViewModel {

  /**
   * Built on the first call to significantEventCount and reused by later calls, so observers share
   * one chain.
   */
  LiveData<Integer> significantEventLiveData;
  public final EventsRepository eventsRepo;

  public RatingsPromptViewModel(Application application,
      EventsRepository eventsRepo) {
    super(application);
    this.eventsRepo = eventsRepo;
  }

  public void dismissedPrompt() {
    // Storing the current time as the prompt date makes the 30-day check in significantEventCount
    // hold back the count until that window has passed.
    eventsRepo.setTimestamp(getApplication().getString(R.string.rating_prompted),
        System.currentTimeMillis());
    // Resetting the event counter makes the user build up significant events again before a later
    // prompt.
    eventsRepo.resetCount(getApplication().getString(R.string.rating_event));
    Analytics.logCount(
        ResourceEventNames.getEventName(getApplication(), R.string.rating_dismissed),
        1);
  }

  public void rateApp(final Activity activity) {
    Analytics.logCount(ResourceEventNames.getEventName(activity, R.string.rating_rated), 1);

    a.e("User action: %s", "rate_app");
    // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together with
    // MULTIPLE_TASK opens it in a task of its own.
    Intent intent = new Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse(activity.getString(R.string.store_intent)))
        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      intent.setData(Uri.parse(activity.getString(R.string.store_url)));
      activity.startActivity(intent);
    }

    // Recorded under the rating_rated key, which is the key significantEventCount reads its first
    // count from.
    eventsRepo.recordEvent(activity.getString(R.string.rating_rated));
    eventsRepo.resetCount(activity.getString(R.string.rating_event));
  }

  /**
   * Built once and cached. Emits the rating event count only while the rating_rated count is
   * null or below 1 and the last prompt time is absent or more than 30 days old. Otherwise a
   * switchMap function returns null and no new values are emitted.
   */
  public LiveData<Integer> significantEventCount() {
    // Caching the result means repeated calls do not stack new switchMap chains on the repository
    // streams.
    if (significantEventLiveData == null) {

      significantEventLiveData = Transformations.switchMap(
          eventsRepo.countLiveData(getApplication().getString(R.string.rating_rated)),
          (c) -> {
            LiveData<Integer> invalidate = null;
            // A null count is treated the same as never having rated.
            if (c == null || c < 1) {
              invalidate = Transformations.switchMap(
                  eventsRepo.dateLiveData(getApplication().getString(R.string.rating_prompted)),
                  (p) -> {
                    LiveData<Integer> reset = null;
                    // The cutoff is now minus 2,592,000,000 ms. A prompt made 31 days ago is
                    // before the cutoff and lets the count through; one made 29 days ago is not.
                    if (p == null
                        || p.before(
                        new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)))) {
                      reset = eventsRepo
                          .countLiveData(getApplication().getString(R.string.rating_event));
                    }
                    return reset;
                  });
            }
            return invalidate;
          });
    }

    return significantEventLiveData;
  }
}
