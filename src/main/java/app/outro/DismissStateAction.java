package app.outro;

import b0.n0_2;

import hg.a_2;

import Tf.B_2;

public final class DismissStateAction implements a_2 {
    public final n0_2 state;

    public DismissStateAction(n0_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Always writes false, so repeated calls write the same value.
        state.setValue(false);
        return B_2.a;
    }
}
