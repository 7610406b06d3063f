/*
 * Turns a Settings screen button position into a click listener that opens help, the rating
 * prompt, the About screen, the logout dialog or the account-deletion flow. The constructor takes
 * every dependency and stores it in a final field. Deleting an account takes two clicks: the
 * confirmation dialog's positive button calls deleteAccount. deleteAccount shows a blocking
 * progress dialog and sends the request with the session's auth token. On success it signs out,
 * finishes the activity and may open a follow-up link from the response. On failure it only shows
 * an alert.
 */
package com.timehop.ui.eventhandler;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.timehop.data.RateDialogHelper;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.response.DeleteAccountResponse;
import com.timehop.network.UrlHelper;
import com.timehop.ui.activity.AboutActivity;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.timehop.ui.fragment.LogoutDialog;
import com.timehop.utilities.SessionHelper;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.support.SupportActivity;

import rx.Scheduler;
import rx.functions.Action1;

import timber.log.Timber;

public class SettingsButtonEventHandler {

  protected final TimehopLoggedInActivity activity;
  protected final TimehopLegacyService legacyService;
  protected final UrlHelper urlHelper;
  protected final Scheduler ioScheduler;
  protected final Scheduler mainScheduler;
  protected final TimehopSession session;
  protected final SessionHelper sessionHelper;
  protected final ZendeskFeedbackConfiguration zendeskFeedbackConfiguration;

  public SettingsButtonEventHandler(TimehopLoggedInActivity activity, UrlHelper urlHelper,
      TimehopLegacyService legacyService, SessionHelper sessionHelper,
      TimehopSession session, Scheduler ioScheduler,
      Scheduler mainScheduler, ZendeskFeedbackConfiguration zendeskConfig) {
    this.activity = activity;
    this.urlHelper = urlHelper;
    this.legacyService = legacyService;
    this.sessionHelper = sessionHelper;
    this.session = session;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.zendeskFeedbackConfiguration = zendeskConfig;
  }

  /**
   * Index 0 to 4 map in order to help, rate, about, logout and delete, so the button order on the
   * screen must match this switch. For example, index 3 returns the logout listener. Any other
   * index, such as 5 or -1, throws IllegalStateException when the listener is requested, not when
   * it is clicked.
   */
  public View.OnClickListener buttonClicked(int index) {
    switch(index) {
      case 0: return getHelpClicked();
      case 1: return rateClicked();
      case 2: return aboutClicked();
      case 3: return logoutClicked();
      case 4: return deleteAccountClicked();
      default: throw new IllegalStateException("Invalid button index on Settings screen");
    }
  }

  /**
   * The support screen uses the injected Zendesk contact configuration and is launched from the
   * clicked view's context rather than the stored activity.
   */
  private View.OnClickListener getHelpClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        new SupportActivity.Builder()
            .withContactConfiguration(zendeskFeedbackConfiguration)
            .listArticlesByLabels("")
            .show(v.getContext());
      }
    };
  }

  private View.OnClickListener rateClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        RateDialogHelper.rateApp(activity);
      }
    };
  }

  private View.OnClickListener aboutClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        activity.startActivity(AboutActivity.getLaunchIntent(activity));
      }
    };
  }

  /**
   * The logout dialog is shown through the activity's support fragment manager under the tag
   * "logout".
   */
  private View.OnClickListener logoutClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        new LogoutDialog().show(activity.getSupportFragmentManager(), "logout");
      }
    };
  }

  /**
   * Nothing is deleted until the positive button is pressed. The negative button has a null
   * listener, so it only closes the dialog.
   */
  private View.OnClickListener deleteAccountClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        new AlertDialog.Builder(activity)
            .setMessage("Are you sure you want to delete your Timehop account?")
            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // The confirmation is dismissed before deleteAccount opens its progress dialog, so
                // the two dialogs are never shown together.
                dialog.dismiss();
                deleteAccount();
              }
            })
            .setNegativeButton("No way!", null)
            .create()
            .show();
      }
    };
  }

  /**
   * The progress dialog cannot be cancelled, so the user stays on this screen until one of the two
   * callbacks below dismisses it.
   */
  private void deleteAccount() {
    final ProgressDialog progressDialog = new ProgressDialog(activity);
    progressDialog.setIndeterminate(true);
    progressDialog.setMessage("Deleting account...");
    progressDialog.setCancelable(false);
    progressDialog.show();

    // subscribeOn moves the request onto ioScheduler. observeOn delivers both callbacks on
    // mainScheduler, where they touch dialogs and the activity.
    legacyService.deleteAccount(session.authToken())
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .subscribe(new Action1<DeleteAccountResponse>() {
          @Override public void call(DeleteAccountResponse deleteAccountResponse) {
            progressDialog.dismiss();
            // Sign-out runs before the activity check, so the session is cleared even when the
            // activity is already finishing.
            sessionHelper.signOut(true);
            if (activity != null && !activity.isFinishing()) {
              activity.finish();

              // A follow-up page opens only when the response carries a non-empty present URL. If
              // no app can handle the link, the error is logged and the flow still ends normally.
              if (!TextUtils.isEmpty(deleteAccountResponse.getPresentUrl())) {
                Uri link = Uri.parse(deleteAccountResponse.getPresentUrl());
                Intent exitSurveyIntent = new Intent(Intent.ACTION_VIEW, link);
                try {
                  activity.startActivity(exitSurveyIntent);
                } catch (ActivityNotFoundException e) {
                  // Don't error out, just log. User already signed out.
                  Timber.e("Unable to launch exit survey after deleting account.");
                }
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            progressDialog.dismiss();
            // On failure signOut is not called, so the user stays logged in. The alert is skipped
            // if the activity is already finishing.
            if (activity != null && activity.isFinishing() == false) {
              new AlertDialog.Builder(activity)
                  .setMessage("We were unable to delete your account automatically.")
                  .setPositiveButton("OK", null)
                  .create()
                  .show();
            }
          }
        });
  }
}
