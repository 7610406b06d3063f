/*
 * Decides when to show the rate prompt from four stored properties, and opens the store listing
 * for the app. shouldShowRateDialog() passes only when the stored nag date has passed, the dialog
 * was never dismissed, and the significant-event and app-open counts exceed their thresholds. The
 * first date check writes the nag date, so calling the check itself starts the waiting period.
 */
package com.timehop.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.timehop.data.preferences.Property;

import com.timehop.ui.fragment.RateDialogFragment;

import java.util.Calendar;

/** This class manages all of the logic of when to present a rate dialog to the user. */
public class RateDialogHelper {

  public final Property<Long> earliestRateNagDateProperty;
  public final Property<Integer> appOpenCountProperty;
  public final Property<Integer> significantEventCountProperty;
  public final Property<Boolean> hasDismissedRateDialogProperty;

  public RateDialogHelper(
      Property<Long> earliestRateNagDateProperty,
      Property<Integer> appOpenCountProperty,
      Property<Integer> significantEventCountProperty,
      Property<Boolean> hasDismissedRateDialogProperty) {
    this.earliestRateNagDateProperty = earliestRateNagDateProperty;
    this.appOpenCountProperty = appOpenCountProperty;
    this.significantEventCountProperty = significantEventCountProperty;
    this.hasDismissedRateDialogProperty = hasDismissedRateDialogProperty;
  }

  /**
   * On the first call this stores now plus two days and returns false, because now is not after
   * that time. Example: first checked Monday at 10:00, it passes from just after Wednesday at
   * 10:00.
   */
  private boolean isDateRequirementMet() {
    Calendar calendar = Calendar.getInstance();

    if (!this.earliestRateNagDateProperty.isSet()) {
      // two days away
      calendar.add(Calendar.DAY_OF_YEAR, 2);

      this.earliestRateNagDateProperty.set(calendar.getTimeInMillis());
    } else {
      calendar.setTimeInMillis(this.earliestRateNagDateProperty.get());
    }

    // A fresh Calendar is compared with the stored moment, and equality does not count as met.
    return Calendar.getInstance().after(calendar);
  }

  public static void rateApp(Context context) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=com.timehop"));

    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException ignored) {
      // If no app handles the market: scheme, the web listing is tried; that second startActivity
      // is not caught, so it can still throw.
      intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.timehop"));

      context.startActivity(intent);
    }
  }

  public boolean shouldShowRateDialog() {
    // && evaluates left to right, so the date check runs first and stores the nag date even when
    // the later conditions fail.
    return (isDateRequirementMet()
        && !hasDismissedRateDialogProperty.get()
        && significantEventCountProperty.get() > 2 // Thrice
        && appOpenCountProperty.get() > 3); // 4x
  }

  public void showRateDialog(FragmentManager fragmentManager) {
    RateDialogFragment.newInstance().show(fragmentManager, "rate_dialog_fragment");
  }
}
