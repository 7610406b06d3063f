/*
 * No-argument callback that reads the current intent from the captured share action each time it
 * runs, passes it to the callback and returns Unit.
 */
package taldavel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScopeInvoker implements Function0 {
    public final Function1 callback;
    public final ShareAction state;

    public ScopeInvoker(final Function1 callback, final ShareAction state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        callback.invoke(this.state.getIntent());
        return Unit.INSTANCE;
    }
}
