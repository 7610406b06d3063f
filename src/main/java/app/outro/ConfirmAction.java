/*
 * Wraps another a_2 so that invoking it runs that action once and returns B_2.a, dropping whatever
 * the inner call returned.
 */
package app.outro;

import hg.a_2;

import Tf.B_2;

public final class ConfirmAction implements a_2 {
    public final a_2 action;

    public ConfirmAction(a_2 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return B_2.a;
    }
}
