package com.timehop.data.model.push;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.timehop.TimehopBaseApplication;
import com.timehop.dagger.components.SessionComponent;
import com.timehop.data.api.IssueService;

public class InvalidateIssueAction extends PushActionWithMessage {

  /**
   * Null when the push carries no id.
   */
  @SerializedName("id")
  private String id;

  /**
   * Invalidates the issue named by the push, or the default issue when no id is given
   */
  @Override
  public void execute(final Context context) {
    // The application context must be a TimehopBaseApplication, or this cast throws.
    final IssueService issueService = ((TimehopBaseApplication) context.getApplicationContext()).getApplicationComponent()
        .issueService();


    final SessionComponent session =  ((TimehopBaseApplication) context.getApplicationContext()).getSessionComponent();
    // Without a session, the user id stays -1 and the session counts as not limited.
    int userId = -1;
    boolean isLimited = false;
    if (session != null) {
      userId = session.session().userId();
      isLimited = session.isLimitedSession();
    }

    if (id != null) {
      // invalidate the issue with the given id
      issueService.invalidateIssue(id, userId);
    } else {
      // no id: invalidate the default issue
      issueService.invalidateIssue(null, userId);
    }
  }
}
