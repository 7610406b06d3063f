/*
 * Returns half the given Float, so 120f gives 60f.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function1;

/** Halves the given value. */
public final class HalfScaleFunction implements Function1<Float, Float> {
    @Override
    public Float invoke(Float measuredPx) {
        // Because the argument is unboxed, a null argument throws NullPointerException.
        return measuredPx * 0.5f;
    }
}
