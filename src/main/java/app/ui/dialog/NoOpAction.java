/*
 * Returns Unit and changes nothing; it can be used wherever a Function0<Unit> is required.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callback that does nothing. */
public final class NoOpAction implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
