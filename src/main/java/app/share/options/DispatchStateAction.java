/*
 * A zero-argument callback that turns a share option into an action, hands it to the captured
 * function and returns Unit.
 */
package app.share.options;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchStateAction implements Function0 {
    public final Function1 callback;
    public final ShareOption params;
    public DispatchStateAction(Function1 callback, ShareOption params) {
        this.callback = callback;
        this.params = params;
    }
    @Override
    public final Object invoke() {
        Object result;
        // A save option always yields the shared SaveAction; any other option yields a ShareTo
        // that carries the option's text resource id.
        if (params.getSaveOption()) {
            result = ShareAction.SaveAction.INSTANCE;
        } else {
            result = new ShareAction.ShareTo(this.params.getTextResId());
        }
        this.callback.invoke(result);
        return Unit.INSTANCE;
    }
}
