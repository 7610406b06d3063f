/*
 * Builds click listeners for a content source row, each handing the source captured at
 * construction to the shared ContentSourceConnector. Which listener displayOptions returns depends
 * on the source's connection state and on whether the session validator still authorizes it. Both
 * are read when displayOptions is called, not when the view is clicked, so the result can go stale
 * if either changes.
 */
package com.timehop.ui.eventhandler;

import android.view.View;

import com.timehop.data.ContentSourceConnector;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.utilities.FacebookSessionValidator;
import com.timehop.utilities.GoogleAuthCallbacks;

public class ContentSourceEventHandler {

  final ContentSource source;
  final ContentSourceConnector contentSourceConnector;
  final TimehopService timehopService;
  private final GoogleAuthCallbacks callbacks;
  private final FacebookSessionValidator sessionValidator;

  public ContentSourceEventHandler(ContentSource source,
                                   ContentSourceConnector contentSourceConnector,
                                   TimehopService timehopService,
                                   GoogleAuthCallbacks callbacks,
                                   FacebookSessionValidator sessionValidator) {

    this.source = source;
    this.contentSourceConnector = contentSourceConnector;
    this.timehopService = timehopService;
    this.callbacks = callbacks;
    this.sessionValidator = sessionValidator;
  }

  public View.OnClickListener connect() {
    return v -> contentSourceConnector.connectContentSource(v, source.name(), callbacks);
  }

  /**
   * There are three outcomes. Connected and authorized gives disconnect. Connected but not
   * authorized gives reconnect with the Google callbacks. Not connected falls back to connect(),
   * and isAuthorized is not consulted in that case.
   */
  public View.OnClickListener displayOptions() {
    return source.connected()
        ? (sessionValidator.isAuthorized(source)
            ? v -> contentSourceConnector.disconnectContentSource(v, source)
            : v -> contentSourceConnector.reconnectContentSource(v, source, callbacks))
        : connect();
  }
}
