/*
 * On each invoke, passes the stored source with a null second argument to action and ignores
 * action's result.
 */
package app.profile;

import com.timehop.data.ContentSource;

public final class ContentSourceNullAction implements hg.a_2 {
    public final hg.p_2 action;
    public final ContentSource source;

    public ContentSourceNullAction(hg.p_2 action, ContentSource source) {
        this.action = action;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.source, null);
        return Tf.B_2.a;
    }
}
