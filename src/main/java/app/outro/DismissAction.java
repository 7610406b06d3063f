/*
 * Delegates invoke to the wrapped a_2 and discards its result, returning B_2.a instead.
 */
package app.outro;

import hg.a_2;

import Tf.B_2;

public final class DismissAction implements a_2 {
    public final a_2 action;

    public DismissAction(a_2 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return B_2.a;
    }
}
