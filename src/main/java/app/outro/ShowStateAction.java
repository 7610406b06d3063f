/*
 * Calls setValue(true) on the stored n0_2 each time it is invoked and returns B_2.a.
 */
package app.outro;

import b0.n0_2;

import hg.a_2;

import Tf.B_2;

public final class ShowStateAction implements a_2 {
    public final n0_2 state;

    public ShowStateAction(n0_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        state.setValue(true);
        return B_2.a;
    }
}
