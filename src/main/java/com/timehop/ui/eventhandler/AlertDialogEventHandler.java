/*
 * Handles clicks on an alert dialog and reports how it closed. The action button, or the image
 * when the alert has no action title, routes the alert's action URL to an in-app screen or a
 * content-source connection. It then marks the alert as clicked and dismisses the dialog. The
 * dismiss listener set in the constructor reads the shared `clicked` flag, so the analytics event
 * records whether the alert was acted on.
 */
package com.timehop.ui.eventhandler;

import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.timehop.SettingsActivity;
import com.timehop.WebViewActivity;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.ContentSourceConnector;
import com.timehop.data.model.v2.Alert;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.mixpanel.AlertMixPanelEvent;
import com.timehop.utilities.GoogleAuthCallbacks;

import javax.inject.Inject;

public class AlertDialogEventHandler {
  @Inject AnalyticsManager analyticsManager;
  @Inject TimehopSession timehopSession;

  protected final Alert alert;
  protected final AlertDialog dialog;
  protected final GoogleAuthCallbacks callback;
  protected ContentSourceConnector contentSourceConnector;

  /**
   * Set true just before each click-driven dismiss and false otherwise, so closing the dialog any
   * other way reports no click.
   */
  protected boolean clicked;

  public AlertDialogEventHandler(SessionedActivityComponent injector, Alert alert, AlertDialog dialog,
      GoogleAuthCallbacks callback, ContentSourceConnector contentSourceConnector) {
    // Injection runs before the listener is attached, so `analyticsManager` and `timehopSession`
    // are set before any dismiss can fire.
    injector.inject(this);
    this.alert = alert;
    this.dialog = dialog;
    this.callback = callback;
    this.contentSourceConnector = contentSourceConnector;

    // Add dismissed listener to send MixPanel impression data.
    dialog.setOnDismissListener(d -> {
      AlertMixPanelEvent event = new AlertMixPanelEvent(timehopSession.userId(), alert.mixpanelLabel(), clicked);
      analyticsManager.trackEvent(event);
    });
  }

  public void onActionClicked(View view) {
    if (alert.actionUrl() == null) {
      // No action field; just mark alert as acted and dismiss dialog.
      clicked = true;
      dialog.dismiss();
    } else {
      Uri actionUri = Uri.parse(alert.actionUrl());
      if ("timehop".equals(actionUri.getScheme()) && "th".equals(actionUri.getHost()) && actionUri.getPath() != null) {
        switch (actionUri.getPath()) {
          case "/webview":
            String playerUri = actionUri.getQueryParameter("url");
            view.getContext().startActivity(WebViewActivity.createIntent(view.getContext(), playerUri, true));
            break;
          case "/settings":
            view.getContext().startActivity(SettingsActivity.getLaunchIntent(view.getContext()));
            break;
          case "/settings/facebook":
          case "/settings/twitter":
          case "/settings/instagram":
          case "/settings/google":
          case "/settings/foursquare":
          case "/settings/dropbox":
          case "/settings/camera_roll":
          case "/settings/sms":
            // The constant is looked up by exact name from the last segment, e.g.
            // "/settings/dropbox" gives "dropbox".
            AndroidSource androidSource = AndroidSource.valueOf(actionUri.getLastPathSegment());
            contentSourceConnector.connectContentSource(view, androidSource, callback);
            break;
        }
      }
      clicked = true;
      dialog.dismiss();
    }
  }

  // When the alert has no action title, clicking the image runs the action.
  public void onImageClicked(View view) {
    // When an action title exists, the image is inert and only the action button runs the action.
    if (alert.actionTitle() == null) {
      onActionClicked(view);
    }
  }
}
