/*
 * Copies three MyDayActivity fields (the loaded issue, its id and the badge-animation flag) into
 * and out of a Bundle, each under a key built from the same class-name prefix. Saving runs the
 * no-op parent first and returns the same bundle. Restoring returns null and leaves the activity
 * untouched when the bundle is null.
 */
package com.timehop;

import android.os.Bundle;

import com.timehop.data.model.v2.Issue;

import icepick.StateHelper;

public class MyDayActivity$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "com.timehop.MyDayActivity$$Icicle.";
  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;

  @Override public Bundle restoreInstanceState(Object source, Bundle bundle) {
    if (bundle == null) {
      return null;
    }
    MyDayActivity target = (MyDayActivity) source;
    target.mIssue = bundle.getParcelable(BASE_KEY + "mIssue");
    target.mIssueId = bundle.getString(BASE_KEY + "mIssueId");
    target.mHasAnimatedBadge = bundle.getBoolean(BASE_KEY + "mHasAnimatedBadge");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override public Bundle saveInstanceState(Object source, Bundle bundle) {
    MyDayActivity target = (MyDayActivity) source;
    parent.saveInstanceState(target, bundle);
    bundle.putParcelable(BASE_KEY + "mIssue", target.mIssue);
    bundle.putString(BASE_KEY + "mIssueId", target.mIssueId);
    bundle.putBoolean(BASE_KEY + "mHasAnimatedBadge", target.mHasAnimatedBadge);
    return bundle;
  }
}
