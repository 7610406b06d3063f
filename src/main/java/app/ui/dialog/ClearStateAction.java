/*
 * Writes false into a shared boolean MutableState each time it is invoked.
 */
package app.ui.dialog;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sets a boolean state to false. */
public final class ClearStateAction implements Function0<Unit> {
    public final MutableState<Boolean> state;

    public ClearStateAction(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override public Unit invoke() {
        // The write is unconditional, so repeated calls are harmless and a state that is already
        // false stays false.
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
