/*
 * On each invoke, sends the link-phone destination id to onNavigate and ignores what the callback
 * returns.
 */
package app.profile;

import com.timehop.settings.R;

public final class NavigateToPhoneAction implements hg.a_2 {
    public final hg.l_2 onNavigate;

    public NavigateToPhoneAction(hg.l_2 onNavigate) {
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        this.onNavigate.invoke(R.id.to_link_phone);
        return Tf.B_2.a;
    }
}
