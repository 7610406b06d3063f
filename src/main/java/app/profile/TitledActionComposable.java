/*
 * Stores a click callback, a label and flags, and invoke calls ConfirmAccountSection again with
 * them and its composer.
 */
package app.profile;

public final class TitledActionComposable implements hg.p_2 {
    public final int flags;
    public final String label;
    public final hg.a_2 onClick;

    public TitledActionComposable(hg.a_2 onClick, String label, int flags) {
        this.onClick = onClick;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 of flags is set before c, so 10 becomes 11; changedObj must be a non-null Integer.
        PrivacySettingsKt.ConfirmAccountSection(this.onClick, this.label, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
