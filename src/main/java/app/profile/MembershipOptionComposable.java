package app.profile;

import com.timehop.features.MembershipOption;

/**
 * Re-invokes MembershipSection with the captured option and callbacks. flags always reach c with
 * the low bit set, and changedObj must be a non-null Integer.
 */
public final class MembershipOptionComposable implements hg.p_2 {
    public final MembershipOption option;
    public final hg.l_2 onNavigate;
    public final hg.a_2 onSelect;
    public final int flags;

    public MembershipOptionComposable(MembershipOption membershipOption, hg.l_2 onNavigate, hg.a_2 onSelect, int flags) {
        this.option = membershipOption;
        this.onNavigate = onNavigate;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).getClass();
        ProfileScreenKt.MembershipSection(this.option, this.onNavigate, this.onSelect, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
