/*
 * No-argument callback that picks its action from kind. Kind 0 hands target a default share action
 * built from context; any other value runs the message's dismiss callback and then clears the
 * host's message state to null. Each branch returns Unit.
 */
package taldavel;

import android.content.Context;

import app.ui.dialog.MessageHost;
import app.ui.dialog.PaywallMessage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DispatchRunnable implements Function0 {
    public final int kind;
    public final Object target;
    public final Object context;

    /**
     * target and context are untyped, and invoke casts them according to kind, so a pair that does
     * not match the kind throws ClassCastException.
     */
    public DispatchRunnable(final int kind, final Object target, final Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ((Function1) target).invoke(new ShareActionType.Default((Context) context));
                return Unit.INSTANCE;
            }
            default: {
                final PaywallMessage message = (PaywallMessage) target;
                message.onDismiss.invoke();
                ((MessageHost) context).messageState.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
