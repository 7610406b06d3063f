/*
 * Stores a callback and flags, and each invoke calls DeleteAccountSection again with that callback
 * and the composer it is handed.
 */
package app.profile;

public final class ActionComposable implements hg.p_2 {
    public final hg.a_2 onAction;
    public final int flags;

    public ActionComposable(hg.a_2 onAction, int flags) {
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 of flags is forced on before c, so flags 4 becomes 5 and flags 5 stays 5.
        PrivacySettingsKt.DeleteAccountSection(this.onAction, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
