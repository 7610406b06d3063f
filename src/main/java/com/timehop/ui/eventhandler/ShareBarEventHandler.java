/*
 * Supplies click listeners for a share bar attached to one piece of user content: open the
 * then-and-now editor, save, or share. The constructor first asks the application component to
 * inject the schedulers and analytics manager, then stores the content, title, load info and
 * optional image. The save listener hands the io scheduler and analytics manager to the share
 * helper. The share listener hands over loadInfo instead.
 */
package com.timehop.ui.eventhandler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.timehop.EditThenAndNowActivity;
import com.timehop.TimehopApplication;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.UserContent;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.utilities.UserContentShareHelper;

import rx.Scheduler;

public class ShareBarEventHandler {
  /**
   * These three fields are package-private and non-final because they are assigned by member
   * injection after construction rather than through the constructor.
   */
  AnalyticsManager analyticsManager;
  Scheduler ioThread;
  Scheduler mainThread;
  private final TimehopActivity activity;
  private final String title;
  private final UserContent userContent;
  private final UserContentLoadInfo loadInfo;
  /**
   * May be null. It is passed unchanged into the then-and-now launch intent.
   */
  @Nullable private final Image image;

  /** Tells whether the content failed to load. */
  public interface UserContentLoadInfo {
    boolean isFailed();
  }

  public ShareBarEventHandler(
      TimehopActivity activity,
      UserContent userContent,
      UserContentLoadInfo loadInfo,
      String title,
      @Nullable Image image) {
    ((TimehopApplication) activity.getApplication()).getApplicationComponent().inject(this);

    this.activity = activity;
    this.userContent = userContent;
    this.title = title;
    this.loadInfo = loadInfo;
    this.image = image;
  }

  public View.OnClickListener onThenNowClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        Context c = v.getContext();
        c.startActivity(EditThenAndNowActivity.getLaunchIntent(c, userContent, image));
      }
    };
  }

  public View.OnClickListener saveClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Save passes a fixed error message, the io scheduler and the analytics manager along with
        // the content and title.
        UserContentShareHelper.save(activity, userContent, title, "Error in ShareBarEventHandler Observable", ioThread, analyticsManager);
      }
    };
  }

  public View.OnClickListener shareClicked() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        UserContentShareHelper.share(activity, userContent, title, loadInfo);
      }
    };
  }
}
