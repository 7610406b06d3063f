/*
 * Maps each push action type string, via Gson's SerializedName, to the PushAction subclass that
 * handles it; for example, precache_daily_issue maps to PrecacheAction.
 */
package com.timehop.data.model.push;

import com.google.gson.annotations.SerializedName;

public enum ActionType {

  @SerializedName("alert") ALERT(AlertAction.class),
  @SerializedName("precache_daily_issue") PRECACHE(PrecacheAction.class),
  @SerializedName("logout") LOGOUT(LogoutAction.class),
  @SerializedName("invalidate_daily_issue") INVALIDATE_ISSUE(InvalidateIssueAction.class)
  ;

  private final Class<? extends PushAction> actionClass;

  ActionType(Class<? extends PushAction> actionClass) {
    this.actionClass = actionClass;
  }

  public Class<? extends PushAction> getActionClass() {
    return actionClass;
  }
}
