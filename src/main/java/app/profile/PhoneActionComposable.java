/*
 * Keeps a PhoneViewModel and flags so that invoke can call LoginContent again with the composer it
 * receives.
 */
package app.profile;

import com.timehop.settings.viewmodels.PhoneViewModel;

public final class PhoneActionComposable implements hg.p_2 {
    public final PhoneViewModel viewModel;
    public final int flags;

    public PhoneActionComposable(PhoneViewModel viewModel, int flags) {
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // flags | 1 sets bit 0 before c, so 2 becomes 3; a null or non-Integer changedObj throws
        // before this call.
        PhoneScreens.LoginContent(this.viewModel, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
