/*
 * Re-invokes ControlMyDataSection with three stored callbacks, an enabled flag and flags, using
 * the composer passed to invoke.
 */
package app.profile;

public final class ThreeActionComposable implements hg.p_2 {
    public final boolean enabled;
    public final int flags;
    public final hg.a_2 onFirst;
    public final hg.a_2 onSecond;
    public final hg.a_2 onThird;

    public ThreeActionComposable(hg.a_2 onFirst, hg.a_2 onSecond, hg.a_2 onThird, boolean enabled, int flags) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // The three callbacks share a type, so their order is not checked by the compiler. Flags 0
        // reaches c as 1.
        PrivacySettingsKt.ControlMyDataSection(this.onFirst, this.onSecond, this.onThird, this.enabled, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
