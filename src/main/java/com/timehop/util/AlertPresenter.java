package com.timehop.util;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;

import com.timehop.R;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.api.FeatureFlagService;
import com.timehop.data.model.v2.Issue;
import com.timehop.stathat.StatHatClient;
import com.timehop.utilities.TimeConversionUtil;


/**
 * The day screen's alert about the issue it shows: made for each issue the screen loads and
 * refreshed on the screen's minute timer, it tells, once, that the day shown is over (the issue's
 * day key is no longer today's, counted as the day's issue is: {@link TimeConversionUtil}) and
 * its action opens the screen again on the new day.
 * The stat, flag and analytics clients of the screen are handed in with the issue; this alert
 * sends nothing.
 */
public class AlertPresenter {

  public final AlertView view = new AlertView();

  private final Activity activity;
  private final Issue issue;

  public AlertPresenter(Activity activity, Issue issue, StatHatClient statHatClient,
      FeatureFlagService featureFlags, AnalyticsManager analytics) {
    this.activity = activity;
    this.issue = issue;
  }

  public void refresh() {
    String today = TimeConversionUtil.getTodaysHash();
    if (view.dialog == null && issue.header() != null
        && !today.equals(issue.header().yearMonthDayKey()) && !activity.isFinishing()) {
      view.dialog = new AlertDialog.Builder(activity)
          .setMessage(R.string.day_over_alert)
          .setPositiveButton(R.string.day_over_alert_action, (d, which) -> activity.recreate())
          .show();
    }
  }

  /** Where the alert shows; destroyed with the screen. */
  public static final class AlertView {
    AlertDialog dialog;

    public void destroy() {
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }
}
