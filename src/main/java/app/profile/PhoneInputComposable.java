/*
 * Re-invokes ConfirmPhoneContent with the stored view model, the onChange callback and flags, plus
 * the composer passed to invoke.
 */
package app.profile;

import com.timehop.settings.viewmodels.PhoneViewModel;

public final class PhoneInputComposable implements hg.p_2 {
    public final PhoneViewModel viewModel;
    public final hg.l_2 onChange;
    public final int flags;

    public PhoneInputComposable(PhoneViewModel viewModel, hg.l_2 onChange, int flags) {
        this.viewModel = viewModel;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        b0.k composer = (b0.k) composerObj;
        ((Integer) changedObj).intValue();
        // onChange is forwarded untouched. flags 0 reaches c as 1, and a non-Integer changedObj
        // fails its cast before this call.
        PhoneScreens.ConfirmPhoneContent(this.viewModel, this.onChange, composer, K0.f0_2.c(this.flags | 1));
        return Tf.B_2.a;
    }
}
