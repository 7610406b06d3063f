/*
 * Passes each click on an Android view to one shared Listener together with the integer id set at
 * construction, so one listener can serve several views.
 */
package com.timehop.generated.callback;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener mListener;
    public final int mViewId;

    public OnClickListener(Listener listener, int viewId) {
        mListener = listener;
        mViewId = viewId;
    }

    /**
     * The id given to the constructor is passed on, not the id of the clicked view.
     */
    public final void dispatchClick(android.view.View view) {
        mListener._internalCallbackOnClick(mViewId, view);
    }

    @Override
    public void onClick(android.view.View view) {
        // Both values come from the static classHash, and both branches finish with the same
        // dispatchClick call.
        if (getHash() != classHash) {
            dispatchClick(view);
        } else {
            // Reports the click to the Embrace SDK before dispatching it.
            ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
            dispatchClick(view);
        }
    }

	public static long classHash = 3800344691L;

	public long getHash() {
		return classHash;
	}
    public interface Listener {
        public void _internalCallbackOnClick(int viewId, android.view.View view);
    }
}
