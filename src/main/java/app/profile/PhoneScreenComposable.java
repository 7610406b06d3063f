/*
 * Keeps a PhoneViewModel and flags so that invoke can call PhoneEntryContent again with the
 * composer it receives.
 */
package app.profile;

import com.timehop.settings.viewmodels.PhoneViewModel;

public final class PhoneScreenComposable implements hg.p_2 {
    public final PhoneViewModel viewModel;
    public final int flags;

    public PhoneScreenComposable(PhoneViewModel viewModel, int flags) {
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 of flags is forced on before c, so 6 becomes 7; changedObj must be a non-null
        // Integer.
        PhoneScreens.PhoneEntryContent(this.viewModel, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
