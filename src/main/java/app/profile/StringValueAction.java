/*
 * Reads valueState when invoked, not at construction, casts the value to String and passes it to
 * onValue, so the callback sees the latest value.
 */
package app.profile;

public final class StringValueAction implements hg.a_2 {
    public final hg.l_2 onValue;
    public final b0.n0_2 valueState;

    public StringValueAction(b0.n0_2 valueState, hg.l_2 onValue) {
        this.onValue = onValue;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        // A null value passes the cast and reaches onValue; any non-String value throws here.
        String value = (String) this.valueState.getValue();
        this.onValue.invoke(value);
        return Tf.B_2.a;
    }
}
