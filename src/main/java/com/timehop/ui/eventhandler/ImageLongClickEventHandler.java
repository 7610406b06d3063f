/*
 * Handles a long press on an image by showing a dialog with a single save-image action. That
 * action saves the user content under the given title through UserContentShareHelper.
 */
package com.timehop.ui.eventhandler;

import android.view.View;

import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.UserContent;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.utilities.Dialogs;
import com.timehop.utilities.UserContentShareHelper;

import rx.Scheduler;

public class ImageLongClickEventHandler implements View.OnLongClickListener {
  /**
   * Neither this field nor analyticsManager is set by the constructor's arguments; both come from
   * injection, and both are passed to the save helper.
   */
  Scheduler ioThread;
  AnalyticsManager analyticsManager;
  protected final TimehopActivity activity;
  protected final UserContent userContent;
  protected final String title;

  public ImageLongClickEventHandler(TimehopActivity activity, UserContent userContent, String title) {
    ((TimehopApplication) activity.getApplication()).getApplicationComponent().inject(this);
    this.activity = activity;
    this.userContent = userContent;
    this.title = title;
  }

  @Override public boolean onLongClick(View v) {
    Dialogs.showActionsDialog(activity,
        new Dialogs.Action(activity.getString(R.string.save_image),
            () -> UserContentShareHelper.save(activity, userContent, title,
                "Error in ImageLongClickEventHandler Observable", ioThread, analyticsManager)
        )
    );
    // Returning true marks the long press as consumed.
    return true;

  }
}
