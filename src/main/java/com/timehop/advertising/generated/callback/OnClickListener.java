/*
 * Forwards an Android view click to a shared Listener, tagged with the integer source id fixed at
 * construction, so one listener can tell many click sources apart; before forwarding, the click
 * can pass through the Embrace SDK's pre-click hook.
 */
package com.timehop.advertising.generated.callback;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class OnClickListener implements android.view.View.OnClickListener {
    public static long $_classId = 2814765336L;
    public long $_getClassId() { return $_classId; }

    public final Listener mListener;
    public final int mSourceId;
    
    /**
     * Neither argument is checked; a null listener fails only when a click arrives.
     */
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    /**
     * Both branches of onClick end here, so the listener receives every click whether or not the
     * hook ran.
     */
    private void onClick$swazzle0(android.view.View arg0) {
        this.mListener._internalCallbackOnClick(mSourceId, arg0);
    }

    @Override
    public void onClick(android.view.View arg0) {
        // the click hook only runs while the class id is unchanged
        if($_getClassId() == $_classId) {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, arg0);
            onClick$swazzle0(arg0);
        } else {
            onClick$swazzle0(arg0);
        }
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
