package app.share.options;

import Tf.B_2;

import hg.a_2;
import hg.l_2;

public final class DispatchStateAction implements a_2 {
    public final l_2 callback;
    public final ShareOption params;
    public DispatchStateAction(l_2 callback, ShareOption params) {
        this.callback = callback;
        this.params = params;
    }
    @Override
    public final Object invoke() {
        Object result;
        // Save options always send SaveAction.INSTANCE. Every other option sends a new ShareTo
        // carrying its textResId.
        if (params.saveOption) {
            result = ShareAction.SaveAction.INSTANCE;
        } else {
            result = new ShareAction.ShareTo(this.params.textResId);
        }
        this.callback.invoke(result);
        return B_2.a;
    }
}
