package app.profile;

/**
 * Re-invokes ScrollableProfileContainer with the captured modifier and style. A null or
 * non-Integer changedObj throws before the call.
 */
public final class ModifiedStyleComposable implements hg.p_2 {
    public final androidx.compose.ui.g_2 modifier;
    public final A.D0_2 style;
    public final int flags;

    public ModifiedStyleComposable(androidx.compose.ui.g_2 modifier, A.D0_2 style, int flags) {
        this.modifier = modifier;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        ProfileScreenKt.ScrollableProfileContainer(this.modifier, this.style, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
