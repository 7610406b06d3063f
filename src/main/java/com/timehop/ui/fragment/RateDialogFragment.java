/*
 * Shows a non-cancelable rating prompt with three choices and records the answer in two injected
 * preferences. Rate and No thanks set the dismissed flag, and Rate also opens the rating screen
 * through RateDialogHelper. Later pushes the earliest next-prompt time two days ahead. Every
 * dismissal also runs the Later action.
 */
package com.timehop.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.timehop.R;
import com.timehop.data.RateDialogHelper;
import com.timehop.data.preferences.Property;
import com.timehop.ui.fragment.base.InjectedDialogFragment;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class RateDialogFragment extends InjectedDialogFragment {

  @Inject
  Property<Long> earliestRateNagDateProperty;
  @Inject
  Property<Boolean> hasDismissedRateDialogProperty;

  public RateDialogFragment() {
    //required default constructor
  }

  public static RateDialogFragment newInstance() {
    return new RateDialogFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection here runs after onCreateDialog, which is fine because the properties are only read
    // when a button is clicked or the dialog is dismissed.
    getInjector().inject(this);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setMessage(R.string.rate_nag_message)
        .setPositiveButton("Rate Timehop!", new RateClickListener())
        .setNeutralButton("Later!", new LaterClickListener())
        .setNegativeButton("No thanks", new NoThanksClickListener())
        .setCancelable(false)
        .create();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Runs after every button as well as any other dismissal, so the next-prompt date is moved
    // forward even when the dismissed flag was just set.
    new LaterClickListener().onClick(dialog, 0);
    super.onDismiss(dialog);
  }

  private class RateClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      hasDismissedRateDialogProperty.set(true);
      RateDialogHelper.rateApp(getActivity());
    }
  }

  private class NoThanksClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      hasDismissedRateDialogProperty.set(true);
    }
  }

  private class LaterClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Stores epoch milliseconds two calendar days after now in the default time zone, which is
      // usually 172,800,000 ms later but can differ across a daylight-saving change.
      earliestRateNagDateProperty.set(DateTime.now().plusDays(2).getMillis());
    }
  }
}
