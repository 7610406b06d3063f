/*
 * Runs a PaywallMessage's click callback, then clears the MessageHost's current message.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the message's click callback and clears the shown message. */
public final class HolderResetAction implements Function0<Unit> {
    public final PaywallMessage holder;
    public final MessageHost state;

    public HolderResetAction(PaywallMessage holder, MessageHost state) {
        this.holder = holder;
        this.state = state;
    }

    @Override public Unit invoke() {
        holder.onClick.invoke();
        // The message is cleared only after onClick returns; if the callback throws, the message
        // stays set.
        state.messageState.setValue(null);
        return Unit.INSTANCE;
    }
}
