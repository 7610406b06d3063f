/*
 * Copies the fragment's pending-permission flag into a Bundle under a class-prefixed key and reads
 * it back on recreation. The parent helper is a no-op, called after restore and before save.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;

import icepick.StateHelper;

public class ShareDestinationDialogFragment$$Icicle implements StateHelper<Bundle>
{
    private static final String BASE_KEY = "com.timehop.ui.fragment.ShareDestinationDialogFragment$$Icicle.";

    private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;

    @Override
    public Bundle restoreInstanceState(Object obj, Bundle state) {
        ShareDestinationDialogFragment target = (ShareDestinationDialogFragment) obj;
        // A null bundle means nothing was saved, so the field keeps its current value and null is
        // returned without calling the parent.
        if (state == null) {
            return null;
        }
        target.mPendingPermissionRequest = state.getBoolean(BASE_KEY + "mPendingPermissionRequest");
        return parent.restoreInstanceState(target, state);
    }

    @Override
    public Bundle saveInstanceState(Object obj, Bundle state) {
        ShareDestinationDialogFragment target = (ShareDestinationDialogFragment) obj;
        parent.saveInstanceState(target, state);
        state.putBoolean(BASE_KEY + "mPendingPermissionRequest", target.mPendingPermissionRequest);
        return state;
    }
}
