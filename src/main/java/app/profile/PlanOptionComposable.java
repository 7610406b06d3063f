/*
 * Captures the nine values ProfileContent needs besides the composer, plus flags. invoke replays
 * them in constructor order with the composer it receives.
 */
package app.profile;

import com.timehop.features.MembershipOption;

public final class PlanOptionComposable implements hg.p_2 {
    public final String name;
    public final mc.a_2 profileData;
    public final String title;
    public final String subtitle;
    public final hg.l_2 onClick;
    public final MembershipOption option;
    public final boolean isSubscriber;
    public final A.D0_2 style;
    public final hg.a_2 onSelect;
    public final int flags;

    public PlanOptionComposable(String name, mc.a_2 profileData, String title, String subtitle, hg.l_2 onClick, MembershipOption option, boolean isSubscriber, A.D0_2 style, hg.a_2 onSelect, int flags) {
        this.name = name;
        this.profileData = profileData;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.option = option;
        this.isSubscriber = isSubscriber;
        this.style = style;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // This cast throws unless composerObj is a b0.k. The next statement throws if changedObj
        // is null or not an Integer, and its value is not used.
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on, so flags 6 yields c(7) and flags 7 also yields c(7).
        int changed = K0.f0_2.c(this.flags | 1);
        // Argument order must match ProfileContent's parameters. Swapping title and subtitle, or
        // name with either, would still compile because all three are String.
        ProfileScreenKt.ProfileContent(this.name, this.profileData, this.title, this.subtitle, this.onClick, this.option, this.isSubscriber, this.style, this.onSelect, composer, changed);
        return Tf.B_2.a;
    }
}
