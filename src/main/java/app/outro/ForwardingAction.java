/*
 * Forwards invoke to the stored a_2 and returns B_2.a, so the inner action's result is dropped.
 */
package app.outro;

import hg.a_2;

import Tf.B_2;

public final class ForwardingAction implements a_2 {
    public final a_2 action;

    public ForwardingAction(a_2 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return B_2.a;
    }
}
