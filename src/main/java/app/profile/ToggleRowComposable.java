package app.profile;

/**
 * Re-invokes CcpaOptOutSection with the captured arguments. The low bit of flags is always set
 * before they go through c.
 */
public final class ToggleRowComposable implements hg.p_2 {
    public final boolean checked;
    public final int flags;
    public final hg.a_2 onClick;
    public final String subtitle;
    public final String title;

    public ToggleRowComposable(boolean checked, hg.a_2 onClick, String title, String subtitle, int flags) {
        this.checked = checked;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // This throws unless composerObj is a b0.k, and the next line throws unless changedObj is a non-null
        // Integer.
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).getClass();
        PrivacySettingsKt.CcpaOptOutSection(this.checked, this.onClick, this.title, this.subtitle, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
