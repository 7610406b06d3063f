/*
 * On each invoke, sends the user-name fragment's destination id to onNavigate and ignores what the
 * callback returns.
 */
package app.profile;

import com.timehop.settings.R;

public final class NavigateToUserNameAction implements hg.a_2 {
    public final hg.l_2 onNavigate;

    public NavigateToUserNameAction(hg.l_2 onNavigate) {
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        this.onNavigate.invoke(R.id.to_user_name_fragment);
        return Tf.B_2.a;
    }
}
