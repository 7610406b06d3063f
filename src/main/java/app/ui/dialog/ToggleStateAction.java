/*
 * Performs the same read-invert-write as ToggleFlagAction, on its own MutableState.
 */
package app.ui.dialog;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Flips a boolean state. */
public final class ToggleStateAction implements Function0<Unit> {
    public final MutableState<Boolean> state;

    public ToggleStateAction(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override public Unit invoke() {
        // Two calls in a row restore the original value; a null value throws on unboxing.
        state.setValue(!state.getValue());
        return Unit.INSTANCE;
    }
}
