/*
 * Gives a reconnect control a listener that connects a chosen Android source through the shared
 * ContentSourceConnector, passing along the Google auth callbacks.
 */
package com.timehop.ui.eventhandler;

import android.view.View;

import com.timehop.data.ContentSourceConnector;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.utilities.GoogleAuthCallbacks;

public class ReconnectSourceEventHandler {
  protected final ContentSourceConnector contentSourceConnector;
  private final GoogleAuthCallbacks callback;

  public ReconnectSourceEventHandler(ContentSourceConnector contentSourceConnector, GoogleAuthCallbacks callback) {
    this.contentSourceConnector = contentSourceConnector;
    this.callback = callback;
  }

  public View.OnClickListener onReconnectClicked(AndroidSource androidSource) {
    // The source is bound when the listener is built, not at construction, so one handler can
    // produce listeners for several sources.
    return v -> contentSourceConnector.connectContentSource(v, androidSource, callback);
  }
}
