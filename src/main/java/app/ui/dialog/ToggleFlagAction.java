/*
 * Inverts a shared boolean MutableState, so true becomes false and false becomes true.
 */
package app.ui.dialog;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Flips a boolean state. */
public final class ToggleFlagAction implements Function0<Unit> {
    public final MutableState<Boolean> toggleState;

    public ToggleFlagAction(MutableState<Boolean> toggleState) {
        this.toggleState = toggleState;
    }

    @Override
    public Unit invoke() {
        // Reads the value and then writes it back inverted, so the state must hold a non-null
        // Boolean; null throws on unboxing.
        toggleState.setValue(!toggleState.getValue());
        return Unit.INSTANCE;
    }
}
