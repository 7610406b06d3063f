/*
 * Turns a Boolean MutableState off by writing false to it each time invoke runs.
 */
package app.outro;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DismissStateAction implements Function0<Unit> {
    public final MutableState<Boolean> state;

    public DismissStateAction(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        // Each call writes false, so calling it repeatedly leaves the state false.
        state.setValue(false);
        return Unit.INSTANCE;
    }
}
