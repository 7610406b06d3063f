/*
 * Defers one call: invoke hands the stored source and account to action, drops whatever action
 * returns and returns Tf.B_2.a.
 */
package app.profile;

import com.timehop.data.Account;
import com.timehop.data.ContentSource;

public final class ContentSourceAction implements hg.a_2 {
    public final hg.p_2 action;
    public final ContentSource source;
    public final Account account;

    public ContentSourceAction(hg.p_2 action, ContentSource source, Account account) {
        this.action = action;
        this.source = source;
        this.account = account;
    }

    @Override
    public final Object invoke() {
        // Both values are fixed at construction, so every call on one instance passes the same
        // pair.
        this.action.invoke(this.source, this.account);
        return Tf.B_2.a;
    }
}
