/*
 * Saves IssueFragment's mIssue into a Bundle as a Parcelable and reads it back on restore, both
 * times under the same key, then passes the Bundle to a no-op parent helper.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;

import com.timehop.data.model.v2.Issue;

import icepick.StateHelper;

public class IssueFragment$$Icicle implements StateHelper<Bundle> {
	private static final String BASE_KEY = "com.timehop.ui.fragment.IssueFragment$$Icicle.";

  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;
	
  @Override public Bundle restoreInstanceState(Object target, Bundle outState) {
    // A null Bundle means there is nothing to restore, so the target is left unchanged.
    if (outState == null) return null;
    Bundle inState = (Bundle) outState;
    ((IssueFragment) target).mIssue = inState.getParcelable("com.timehop.ui.fragment.IssueFragment$$Icicle.mIssue");
    
	   outState = parent.restoreInstanceState(target, inState);
    return (Bundle) outState;
  }

  @Override public Bundle saveInstanceState(Object target, Bundle inState) {
    // The parent runs first when saving but last when restoring.
    parent.saveInstanceState(target, inState);
    Bundle outState = (Bundle) inState;
    outState.putParcelable("com.timehop.ui.fragment.IssueFragment$$Icicle.mIssue", ((IssueFragment) target).mIssue);
    
    return outState;
  }
}
