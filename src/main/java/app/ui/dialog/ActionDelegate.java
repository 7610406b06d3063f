/*
 * Adapts a Unit-returning Function0 so that a caller holding this wrapper triggers the stored
 * action.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the wrapped action. */
public final class ActionDelegate implements Function0<Unit> {
    public final Function0<Unit> action;

    public ActionDelegate(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public Unit invoke() {
        // Exceptions thrown by the action propagate unchanged.
        action.invoke();
        return Unit.INSTANCE;
    }
}
