/*
 * Reads both states at invoke time, casts each value to String and hands them to onPair in first,
 * second order, so the callback gets current values.
 */
package app.profile;

public final class TwoStringValueAction implements hg.a_2 {
    public final hg.p_2 onPair;
    public final b0.n0_2 firstState;
    public final b0.n0_2 secondState;

    public TwoStringValueAction(hg.p_2 onPair, b0.n0_2 firstState, b0.n0_2 secondState) {
        this.onPair = onPair;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Both reads finish before onPair runs, so anything onPair changes does not alter the pair
        // it was given.
        String first = (String) this.firstState.getValue();
        String second = (String) this.secondState.getValue();
        this.onPair.invoke(first, second);
        return Tf.B_2.a;
    }
}
