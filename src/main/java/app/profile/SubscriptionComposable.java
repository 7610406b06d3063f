/*
 * Stores a SettingsViewModel, one content lambda, one navigation callback, five action callbacks
 * and flags. Each invoke calls SettingsScreen again with all of them and the composer it receives.
 */
package app.profile;

import app.tornelix.SettingsViewModel;

public final class SubscriptionComposable implements hg.p_2 {
    public final SettingsViewModel provider;
    public final hg.a_2 onFirstAction;
    public final hg.p_2 content;
    public final hg.a_2 onSecondAction;
    public final hg.a_2 onThirdAction;
    public final hg.l_2 onNavigate;
    public final hg.a_2 onFourthAction;
    public final hg.a_2 onFifthAction;
    public final int flags;

    public SubscriptionComposable(SettingsViewModel provider, hg.a_2 onFirstAction, hg.p_2 content, hg.a_2 onSecondAction, hg.a_2 onThirdAction, hg.l_2 onNavigate, hg.a_2 onFourthAction, hg.a_2 onFifthAction, int flags) {
        this.provider = provider;
        this.onFirstAction = onFirstAction;
        this.content = content;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onNavigate = onNavigate;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // The five action callbacks share one type, so swapping any two would compile and silently
        // change which callback each SettingsScreen slot gets. Flags 2 reaches c as 3.
        SettingsScreenKt.SettingsScreen(this.provider, this.onFirstAction, this.content, this.onSecondAction, this.onThirdAction, this.onNavigate, this.onFourthAction, this.onFifthAction, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
