/*
 * Puts either a callback or an AdCard behind one invoke entry point; the constructor takes payload
 * first and kind second, and kind 5 behaves the same as kind 1.
 */
package app.outro;

import com.timehop.advertising.AdCard;

import hg.a_2;

import Tf.B_2;

public final class ActionOrAdCard implements a_2 {
    public final int kind;
    public final Object payload;

    public ActionOrAdCard(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // kind 0 wraps a callback; any other kind wraps an AdCard
        switch (this.kind) {
            case 0:
                ((a_2) this.payload).invoke();
                return B_2.a;
            default:
                // Returns whatever AdCard.nativeHoldTime gives rather than B_2.a; a payload that
                // is not an AdCard throws ClassCastException here.
                return AdCard.nativeHoldTime((AdCard) this.payload);
        }
    }
}
