/*
 * Turns a View click into a call on Listener._internalCallbackOnClick, passing the callbackId
 * fixed at construction together with the clicked view, so one Listener can serve many views and
 * tell them apart by id. When getHookId() matches __hookId, onClick first runs the imported
 * ViewSwazzledHooks pre-click hook and then forwards. dispatchClick always forwards without that
 * hook.
 */
package com.timehop.onboarding.generated.callback;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class OnClickListener implements android.view.View.OnClickListener {

    // region fields

    public final Listener listener;
    /**
     * Handed back as sourceId on every forwarded click.
     */
    public final int callbackId;

    // endregion fields

    // region constructors

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    // endregion constructors


    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }


    // region methods

    public final void dispatchClick(View view) {
        this.listener._internalCallbackOnClick(this.callbackId, view);
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        if (getHookId() != __hookId) {
            this.listener._internalCallbackOnClick(this.callbackId, callbackArg_0);
        } else {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, callbackArg_0);
            this.listener._internalCallbackOnClick(this.callbackId, callbackArg_0);
        }
    }
    // endregion methods

    public static long __hookId = 487722710;

    public long getHookId() {
        return __hookId;
    }
}
