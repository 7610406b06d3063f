/*
 * Stores ProfileInfoRow's inputs and flags, and each invoke calls ProfileInfoRow again with them
 * and the composer it is handed.
 */
package app.profile;

public final class StyledTextComposable implements hg.p_2 {
    public final int iconRes;
    public final androidx.compose.ui.g_2 modifier;
    public final String title;
    public final String subtitle;
    public final boolean isSubscriber;
    public final int flags;

    public StyledTextComposable(int iconRes, androidx.compose.ui.g_2 modifier, String title, String subtitle, boolean isSubscriber, int flags) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.isSubscriber = isSubscriber;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // flags | 1 forces bit 0 before c, so 8 becomes 9. title and subtitle share a type, so the
        // compiler would not catch a swap here.
        ProfileScreenKt.ProfileInfoRow(this.iconRes, this.modifier, this.title, this.subtitle, this.isSubscriber, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
